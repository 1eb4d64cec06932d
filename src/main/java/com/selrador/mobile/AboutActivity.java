/*
 * Shows the about screen. It builds the page inside the shared header layout, hides the confirm
 * button, sets the title, and shows the app version, keeping only the part of the version name
 * after its last underscore.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.utils.UtilTool;

public class AboutActivity extends HeadActivity {
    private Context context;
    private TextView iv_about_versions;

    @Override
    @SuppressLint("UseSparseArrays")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = AboutActivity.this;
        View view = doHeadView(context, R.layout.about_activity);
        // 隐藏确定按钮
        UtilTool.hideView(buttonConfirm);
        init(view);
        textViewTitle.setText(getResources().getString(R.string.slide_about));
        try {
            String versions = UtilTool.getVersionName(AboutActivity.this);
            if (!TextUtils.isEmpty(versions)) {
                // Keeps the text after the last underscore, so "a_2.1" becomes "2.1"; with no
                // underscore, lastIndexOf gives -1 and the whole name is kept.
                versions = versions.substring(versions.lastIndexOf("_") + 1);
                iv_about_versions.setText(getResources().getString(
                        R.string.common_version)
                        + versions);
            }
        } catch (Exception e) {
            // Any failure while reading the version leaves the version label as the layout defined
            // it.
            e.printStackTrace();
        }

        setContentView(view);
    }

    private void init(View view) {
        iv_about_versions = (TextView)view.findViewById(R.id.iv_about_versions);
    }

    @Override
    public void onReturn(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
