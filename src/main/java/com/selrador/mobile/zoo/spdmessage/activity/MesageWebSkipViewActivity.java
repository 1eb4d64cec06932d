/*
 * Builds a title bar over a WebView that fills the rest of the screen, then sets the title, turns
 * on JavaScript and loads the URL; the title's back icon goes through onBackPressed, which walks
 * the page history before leaving.
 */
package com.selrador.mobile.zoo.spdmessage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * Shows a web page opened from a message: "web_url" is loaded, "web_title" is the title. Links
 * open in the same view, and back goes back through the pages first. Its view is built in code.
 */
public class MesageWebSkipViewActivity extends BaseActivity {

    private CommonTitleView titleView;
    private WebView webView;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        // No layout resource: the setContentView override below ignores the id and builds the view
        // in code.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new CommonTitleView(this);
        titleView.initView(CommonTitleView.LEFT_ICON_AND_TITLE);
        titleView.setLeftImg(R.mipmap.back_arrow);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Passes the built view to the View overload of setContentView, so this method does not
        // call itself.
        setContentView(root);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        titleView.setTitleStr(getIntent().getStringExtra("web_title"));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                // The back icon acts like the system back key, so it also steps back through pages
                // first.
                onBackPressed();
            }

            @Override
            public void clickRight(boolean b) {
            }

            @Override
            public void clickTitle(boolean b) {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // A missing URL leaves the page blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null only before setContentView has run; then back just leaves.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
