/*
 * Shows the app's version on the about screen and can open a detail page. init reads the version
 * name through UtilTool, keeps the part after the last underscore, prefixes it with a localized
 * label and sets the title text. back closes the screen; about starts AboutDetailActivity.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

/**
 * 类功能描述：关于页面，显示版本号
 */
public class AboutActivity extends BaseActivity {
    private Context context;

    private TextView tv_version;

    @Override
    @SuppressLint("UseSparseArrays")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        setContentView(R.layout.about_activity);
        init();
    }

    private void init() {
        tv_version = (TextView) findViewById(R.id.iv_about_versions);
        String versionName;
        try {
            versionName = UtilTool.getVersionName(this);
            if (!TextUtils.isEmpty(versionName)) {
                // Keeps the text after the last "_", so "app_2.3.1" becomes "2.3.1"; a name with
                // no underscore stays whole because lastIndexOf returns -1 and the cut starts at
                // 0.
                versionName = versionName.substring(versionName.lastIndexOf("_") + 1);
                tv_version.setText(
                        getResources().getString(R.string.common_version) + versionName);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        SpdTextView title = (SpdTextView)findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.slide_about));
    }

    /**
     * 方法描述：返回
     */
    public void back(View view) {
        finish();
    }

    public void about(View v) {
        UtilTool.startActivity(this,AboutDetailActivity.class);
    }
}
