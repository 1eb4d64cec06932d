/*
 * Shows one web page in a WebView under a CommonTitleView. initUI reads the address and the
 * hide-title flag from the intent and enables JavaScript. It keeps every link navigation inside
 * the same WebView and copies each page title the WebView reports into the title bar. onKeyDown
 * walks back through the WebView's history before letting the back key close the activity.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * 网页展示：StartUtils.GoUrlFragment 以 "bundle_common_html_url" 传入地址，"KEY_HIDE_TITLE" 为 true 时不显示标题栏。
 */
public class WebActivity extends BaseActivity {
    @Bind(R.id.oadesign_fragment_webview_title)
    CommonTitleView titleView;
    @Bind(R.id.oa_noamrl_webview)
    WebView webView;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oanormal_web;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("bundle_common_html_url");
        boolean isHideTitle = getIntent().getBooleanExtra("KEY_HIDE_TITLE", false);
        titleView.setVisibility(isHideTitle ? View.GONE : View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the bar keeps its previous text.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setTitleStr(title);
                }
            }
        });
        // With no address the WebView stays blank, though the title bar is still shown unless
        // hidden.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
