/*
 * Shows a static detail page from its layout, puts a localized string in the shared title view and
 * closes when back is invoked.
 */
package com.selrador.mobile.activity;

import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

public class AboutDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_detail);
        SpdTextView title = (SpdTextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.spd_about));
    }

    public void back(View view) {
        finish();
    }

}
