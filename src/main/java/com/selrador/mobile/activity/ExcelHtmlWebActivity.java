/*
 * Shows an HTML report, draft document, trigger document or web-query result page by page in a
 * pull-to-refresh WebView. onCreate reads the first page and the page count from the launching
 * intent and displays that page from memory. Later pages come either from cached files in an Html
 * folder on external storage or from report_data requests, whose replies arrive in handler.
 * handler writes each reply to that folder and loads it back as reportID_page.html, so
 * currentPage, reportID and the folder contents must stay in step. Pull-down goes through
 * firstPage and pull-up through requestLoadMore, the isRefresh flag they set tells handler which
 * animation to end, and leaving by back deletes the folder.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableWebView;

public final class ExcelHtmlWebActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * PullableWebView whose setIsCanLoad and setIsCanRefresh flags gate pull-up and pull-down;
     * both onCreate and onTouch set them.
     */
    private PullableWebView webView;
    private WebSettings webSettings;
    private String title, summary = null;
    /**
     * currentPage is 1-based and names the cached file of the page on screen; queryID is read from
     * the intent only in report-name and web-query modes and stays 0 otherwise.
     */
    private int queryID, currentPage = 1, reportID;
    private final static String encoding = "utf-8";
    private final static String mimeType = "text/html";
    private ReportHtmlResult reportResult;
    private Context context;
    private byte[] querybufferData;
    /**
     * Stays -1 when none of the four launch modes match, which makes both the onCreate check and
     * requestLoadMore treat the view as a single page.
     */
    private int mtotalPage = -1;
    private String strResult;
    private SpdTextView titleName;
    private PullToRefreshLayout refreshLayout;
    private ImageButton menuButton;
    /**
     * Only isRefresh is initialised to true; the other flags start false. isRefresh is set by the
     * pull listener, so the handler ends the animation that matches the pull.
     */
    private boolean isWebQuery, isdraftDocument, isTriggerDocument, isExistCard, isRefresh = true;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_excel);
        init();
        initTitle();
        // Without extras the WebView and zoom are not configured and nothing loads; only the views
        // wired in init and initTitle are in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isExistCard = UtilTool.isExistCard();
            reportID = bundle.getInt("reportID");
            boolean isReportName = bundle.getBoolean("isReportName");
            isWebQuery = bundle.getBoolean("isWebQuery");
            isdraftDocument = bundle.getBoolean("isdraftDocument");
            isTriggerDocument = bundle.getBoolean("isTriggerDocument");

            // Whether pulls are allowed is decided per touch event, see onTouch.
            webView.setOnTouchListener(this);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webSettings = webView.getSettings();
            hideZoomControl(webSettings);
            // Starts at 25 percent so a wide sheet opens zoomed out; the built-in zoom enabled
            // below lets the user enlarge it.
            webView.setInitialScale(25);
            // 支持缩放
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);

            /* 根据屏幕尺寸选择相同的缩放比例 */
            boolean isTablet = UtilTool.isTablet(context);
            // Tablets pick a default zoom by screen density: 120 gives CLOSE, 160 MEDIUM, 240 and
            // 320 FAR, and any other density keeps the WebView default. Phones instead use a wide
            // viewport in overview mode, which fits the page width to the screen.
            if (isTablet) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int mDensity = metrics.densityDpi;
                if (mDensity == 120) {
                    webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                } else if (mDensity == 160) {
                    webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                } else if (mDensity == 240 || mDensity == 320) {
                    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                }
            } else {
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
            }

            // This may be null. firstPage and nextPage then fall back to "@".
            querybufferData = bundle.getByteArray("querybufferData");

            // Exactly one launch mode is used, checked in this order, and each supplies the first
            // page's HTML as summary. Report-name, draft and trigger modes take the page count
            // from the serialized ReportHtmlResult, while the web query takes it from an int
            // extra.
            if (isReportName) {
                strResult = bundle.getString("reportNameAsyncContent");
                summary = strResult;
                queryID = bundle.getInt("queryID");
                reportResult = (ReportHtmlResult) bundle.getSerializable("reportNameCommandResult");
                mtotalPage = reportResult.getTotalPage();
                title = bundle.getString("reportItemName");
            } else if (isdraftDocument) {
                reportResult = (ReportHtmlResult) bundle.getSerializable("draft_Document_Command_Result");
                mtotalPage = reportResult.getTotalPage();
                title = bundle.getString("draftDocumentName");
                String data = bundle.getString("draftDocumentResult");
                summary = data;
            } else if (isTriggerDocument) {
                title = bundle.getString("triggerName");
                reportResult = (ReportHtmlResult) bundle.getSerializable("trigger_Command_Result");
                mtotalPage = reportResult.getTotalPage();
                String data = bundle.getString("triggerContent");
                summary = data;
            } else if (isWebQuery) {
                String htmlContent = bundle.getString("htmlContent");
                if (htmlContent != null) {
                    summary = htmlContent;
                }
                mtotalPage = bundle.getInt("htmlTotalPage");
                title = bundle.getString("queryTitle");
                queryID = bundle.getInt("queryID");
            }

            // Page 1 is shown straight from summary and also saved under the name reportID_1 in
            // the Html folder, where onConfigurationChanged reloads it; a failure in either step
            // is only logged.
            setUp(title);
            try {
                webView.loadDataWithBaseURL(null, summary, mimeType, encoding, null);
                UtilTool.writeFileToSD3(context, "Html", summary, String.valueOf(reportID) + "_" + currentPage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When isExistCard is false both pulls are disabled. A single page allows only
            // refresh. With several pages the flags are left as they are, and a toast says pulling
            // up loads the next page, unless page 1 is empty.
            if (!isExistCard) {
                webView.setIsCanLoad(false);
                webView.setIsCanRefresh(false);
            } else if (mtotalPage <= 1) {
                webView.setIsCanRefresh(true);
                webView.setIsCanLoad(false);
            } else {
                if (!TextUtils.isEmpty(summary)) {
                    UtilTool.toastShow(context, context.getResources().getString(R.string.pull_to_refresh_the_raja_upload_next));
                }
            }
        }
    }

    /**
     * 加载视图
     *
     */
    private void init() {
        // Must run before the extras are read, because onCreate configures webView right after.
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new MyListener());
        webView = (PullableWebView) findViewById(R.id.content_view);
    }

    private void initTitle() {
        menuButton = (ImageButton) findViewById(R.id.imgbtn_search);
        menuButton.setOnClickListener(this);
        titleName = (SpdTextView) findViewById(R.id.tv_title);
    }

    /**
     * 设置标题
     *
     */
    private void setUp(String title) {
        // A null or empty title leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }
    }

    @SuppressLint("NewApi")
    private void hideZoomControl(WebSettings webSettings) {
        // setDisplayZoomControls exists from API 11, and this check admits API 12 and up;
        // setZoomControlGone is applied to the view itself whatever the level.
        if (UtilTool.getSDKINT() > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (webView != null) {
            UtilTool.setZoomControlGone(webView);
        }
    }

    /**
     * currentPage is incremented before the lookup, and the handler steps it back if the fetch
     * fails. It never moves past the last page.
     */
    private void requestLoadMore() {
        // Example: with mtotalPage 3 and currentPage 1 the page becomes 2 and the folder is
        // searched for 7_2.html when reportID is 7. A hit is loaded directly and the pull is
        // ended, while a miss goes to nextPage(2). At currentPage 3 nothing moves and the
        // all-loaded toast shows.
        if (mtotalPage > 1 && currentPage < mtotalPage) {
            currentPage += 1;
            String resStr = null;
            try {
                resStr = findSDByName("Html", String.valueOf(reportID) + "_" + currentPage + ".html");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(resStr)) {
                webView.loadUrl("file://" + Environment.getExternalStorageDirectory() + File.separator + "Html" + File.separator + resStr);
                ViewTool.loadMoreEnd(refreshLayout, 200);
            } else {
                nextPage(currentPage);
            }
        } else {
            ViewTool.loadMoreEnd(refreshLayout, 200);
            // 全部加载完毕
            UtilTool.toastShow(context, context.getResources().getString(R.string.load_all_finish));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When isExistCard is false the in-memory first page is reloaded, otherwise the cached
        // file of currentPage; clearMatches then drops any find highlights.
        if (webView != null) {
            if (!isExistCard) {
                if (!TextUtils.isEmpty(summary)) {
                    webView.loadDataWithBaseURL(null, summary, mimeType, encoding, null);
                }
            } else {
                webView.loadUrl("file://" + Environment.getExternalStorageDirectory() + File.separator + "Html" + File.separator + reportID + "_"
                        + currentPage + ".html");
            }
            webView.clearMatches();
        }
        super.onConfigurationChanged(newConfig);
    }

    private void firstPage() {
        if (currentPage != 1) {
            currentPage = 1;
        }
        // Refresh re-requests page 1; web queries and report-name views send the query buffer,
        // while drafts and triggers go through nextPage. The query buffer is serialised to JSON as a string, with
        // "@" standing for no parameters.
        if (!isdraftDocument) {
            if (isWebQuery) {
                String params = "@";
                if (querybufferData != null) {
                    try {
                        params = new String(querybufferData, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // queryID, reportID and the page number go as strings, and the reply comes back to
                // handler.
                HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID),
                        String.valueOf(currentPage), UtilTool.getGsonInstance().toJson(params));
            } else if (!isTriggerDocument) {
                String params = "@";
                if (querybufferData != null) {
                    try {
                        params = new String(querybufferData, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID),
                        String.valueOf(currentPage), UtilTool.getGsonInstance().toJson(params));
            } else {
                // Trigger documents are fetched the same way as later pages, through nextPage(1).
                nextPage(currentPage);
            }
        } else {
            nextPage(currentPage);
        }
    }

    private void nextPage(int currPage) {
        // Receives a page no greater than mtotalPage from requestLoadMore and 1 from firstPage. If
        // mtotalPage is -1 or 0, a refresh of page 1 lands in the else branch and only shows the
        // all-loaded toast.
        if (currPage <= mtotalPage) {
            try {
                try {
                    // Drafts and the final branch, which covers report-name and trigger views,
                    // send a fixed string as the last parameter; only web queries send the query
                    // buffer.
                    if (isdraftDocument) {
                        // 加载草稿单据数据
                        HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID),
                                String.valueOf(currPage), "0001-01-01T00:00:00+08:00");
                    } else if (isWebQuery) {
                        HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID),
                                String.valueOf(currPage), UtilTool.getGsonInstance().toJson(querybufferData != null ? new String(querybufferData) : "@"));
                    } else {
                        HttpClient.HttpType(handler, 0, ReqParam.report_data, String.valueOf(queryID), String.valueOf(reportID),
                                String.valueOf(currPage), "0001-01-01T00:00:00+08:00");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ViewTool.loadMoreEnd(refreshLayout, 200);
            // 全部加载完毕
            UtilTool.toastShow(context, context.getResources().getString(R.string.load_all_finish));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.arg1 is passed on to end whichever animation the last pull started.
            if (isRefresh) {
                ViewTool.refreshEnd(refreshLayout, msg.arg1);
            } else {
                ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
            }
            if (msg != null) {
                ProgressDialog.close();
                // msg.obj is cast to ReportHtmlResult, and its getItems holds the page HTML.
                ReportHtmlResult result = (ReportHtmlResult) msg.obj;
                LogUtils.I("klog", "result " + result);
                // A null or empty result shows nothing; a failed load-more steps currentPage back. The inner else branch cannot be
                // reached because result is already known to be non-null.
                if (result != null && !TextUtils.isEmpty(result.getItems())) {
                    if (result != null) {
                        try {
                            // The reply is cached under the current page name before being
                            // displayed from that file, so a later load-more or rotation can reuse
                            // it.
                            UtilTool.writeFileToSD3(context, "Html", result.getItems(), reportID + "_" + currentPage);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        if (webView != null) {
                            webView.clearMatches();
                            webView.loadUrl("file://" + Environment.getExternalStorageDirectory() + File.separator + "Html" + File.separator
                                    + reportID + "_" + currentPage + ".html");
                        }
                    } else {
                        UtilTool.toastShow(context, ExcelHtmlWebActivity.this.getResources().getString(R.string.failed_to_get_data));
                    }
                } else if (!isRefresh) {
                    // Only load-more rolls back. For example, a failed fetch of page 2 returns
                    // currentPage to 1, so the next pull asks for page 2 again. A failed refresh
                    // leaves currentPage at 1.
                    currentPage -= 1;
                }
            }
        }
    };

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            String fielName = "Html";
            // The whole Html folder is removed so this report's pages are not served from cache on
            // the next open; errors are only logged, and back still proceeds.
            File dirFile = new File(Environment.getExternalStorageDirectory() + File.separator + fielName);
            deleteFile(dirFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    private boolean deleteFile(File file) {
        boolean flag = false;
        if (file != null) {
            // Children are deleted first, depth-first, because File.delete cannot remove a
            // non-empty directory.
            if (file.exists() && file.isDirectory()) {
                for (File f : file.listFiles())
                    deleteFile(f);
                flag = true;
            }

            if (file.exists()) { // 如果文件或文件夹存在
                file.delete();
                flag = true;
            }
        }

        // True whenever the path existed when reached, whatever delete returned.
        return flag;
    }

    private String findSDByName(String fName, String strFileName) throws Exception {
        File dirFile = new File(Environment.getExternalStorageDirectory() + File.separator + fName);
        // Returns the matching entry name, which equals strFileName, or null when it is absent; a
        // missing folder also shows a toast.
        if (dirFile.isDirectory()) {
            String[] strs = dirFile.list();
            for (int i = 0; i < strs.length; i++) {
                String s = strs[i];
                if (s.equals(strFileName)) {
                    return s;
                }
            }
        } else {
            UtilTool.toastShow(context, context.getResources().getString(R.string.file_directory_does_not_exist));
        }
        return null;
    }

    /**
     * Connects the refresh layout's two gestures to the paging logic, setting isRefresh before
     * each request so handler finishes the matching gesture.
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            isRefresh = true;
            firstPage();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // 加载更多操作
            isRefresh = false;
            requestLoadMore();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the search image button is handled.
        switch (v.getId()) {
            case R.id.imgbtn_search:
                find();
                break;
        }
    }

    private void find() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.find));
        final EditText editText = new EditText(this);
        builder.setView(editText);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Waits one second on the dialog click before searching; findAll then marks
                    // every occurrence of the typed text.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                webView.findAll(editText.getText().toString());
                try {
                    // 通过反射调用隐藏方法，使查找结果高亮
                    for (Method m : WebView.class.getDeclaredMethods()) {
                        // The loop stops at the first declared method named setFindIsUp and calls
                        // it with true. When no such method exists nothing further happens, and
                        // any reflection error is only logged.
                        if (m.getName().equals("setFindIsUp")) {
                            m.setAccessible(true);
                            m.invoke(webView, true);
                            return;
                        }
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int numPointers = event.getPointerCount();
        // Returning false below leaves the event to the WebView, so scrolling and pinch zoom still
        // work while the pull flags follow the pointer count.
        if (numPointers == 1) { // 单点事件是由滑动事件触发的
            webView.setIsCanLoad(true);
            webView.setIsCanRefresh(true);
        } else { // 多点事件是由放大、缩小事件触发的
            webView.setIsCanLoad(false);
            webView.setIsCanRefresh(false);
        }
        return false;
    }

}
