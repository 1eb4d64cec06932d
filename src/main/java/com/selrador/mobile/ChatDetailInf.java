/*
 * Shows the chat detail layout and closes when back is tapped; it reads no extras and keeps no
 * state.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.os.Bundle;
import android.view.View;

public class ChatDetailInf extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_detailinf);
	}

	public void back(View v) {
		finish();
	}
}
