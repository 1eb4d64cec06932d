package com.selrador.mobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

/**
 * 查看审批数据: shows the approval sheet of one approval (HTML the server renders for it).
 * Extras: "approveTemple", the HTML when the caller already fetched it, and "woflCode", the
 * approval's DocEntry, from which the sheet is fetched (ReqParam.oaCheckOutApprove) when no HTML
 * was given.
 */
public class CheckOutApproveDataActivity extends BaseActivity {

    private static final int WHAT_APPROVE = 1;

    private WebView webView;

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_APPROVE) {
                if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                    show((String) msg.obj);
                } else {
                    UtilTool.toastShow(CheckOutApproveDataActivity.this, "获取审批数据失败");
                }
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_approve_data);
        webView = (WebView) findViewById(R.id.wv_mailcontent);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("查看审批");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        String html = getIntent().getStringExtra("approveTemple");
        if (!TextUtils.isEmpty(html)) {
            show(html);
            return;
        }
        Object code = getIntent().getExtras() == null ? null : getIntent().getExtras().get("woflCode");
        if (code == null) {
            UtilTool.toastShow(this, "审批不存在");
            return;
        }
        HttpClient.HttpType(handler, WHAT_APPROVE, ReqParam.oaCheckOutApprove, String.valueOf(code));
    }

    private void show(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
