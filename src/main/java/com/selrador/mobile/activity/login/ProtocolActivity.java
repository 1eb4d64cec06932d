/*
 * Shows the user agreement, with the title taken from R.string.user_protocol and the body from the
 * asset protocol.txt rendered as HTML.
 */
package com.selrador.mobile.activity.login;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

public class ProtocolActivity extends BaseActivity {
	TextView protocolText;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol);
		SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.user_protocol));
		protocolText = (TextView) findViewById(R.id.protocolText);
		// When the asset text is empty, the TextView keeps whatever the layout gives it; otherwise
		// Html.fromHtml turns its markup into styled text.
		String protocol = UtilTool.getFromAssets("protocol.txt");
		if (!TextUtils.isEmpty(protocol)) {
			protocolText.setText(Html.fromHtml(protocol));
		}
		
	}
	
	public void back(View view){
		finish();
	}
}
