/*
 * Shows a title bar and a WebView, filled from the "Title" and "URL" strings in the fragment's
 * bundle when they are present.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * ======================
 * 单纯的加载URL创建相应的WEB展示页面
 * ======================
 */
public class OANormalWebFragment extends BaseFragment {
    @Bind(R.id.oadesign_fragment_webview_title)
    CommonTitleView titleView;
    @Bind(R.id.oa_noamrl_webview)
    WebView mywebview;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oanormal_web;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle = getBundle();
        // With no bundle, the page keeps the layout's default title and loads nothing.
        if (bundle != null) {
            String titlevalue = bundle.getString("Title");
            if (titlevalue!=null) {
                titleView.setTitleStr(titlevalue);
            }
            String urlstr = bundle.getString("URL");
            // A missing URL leaves the WebView blank while the title may still be set.
            if (urlstr!=null) {
                mywebview.loadUrl(urlstr);
            }
        }
    }
}
