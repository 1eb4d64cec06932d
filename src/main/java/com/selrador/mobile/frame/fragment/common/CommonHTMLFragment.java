/*
 * Shows HTML in a pull-to-refresh WebView. If the arguments carry "assignURLTank", that URL is
 * loaded and copied to the clipboard; otherwise HTML code cached in the database is rendered. The
 * title comes from the cache or from "assignTitleTank". When a "BaseOABean" argument is present,
 * the title bar gets a right button that passes the bean to OABaseBottomLeftHelp. reset deletes
 * the cached HTML unless the activity is only being recreated, and onActivityResult records an OK
 * result so the back button can report it.
 */
package com.selrador.mobile.frame.fragment.common;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftHelp;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.table.HtmlCodeT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableWebView;

public class CommonHTMLFragment extends BaseFragment{
    @Bind(R.id.fragment_common_html_web_title_view)
    protected CommonTitleView titleView;
    @Bind(R.id.refresh_webview_layout)
    protected PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_webview)
    protected PullableWebView webView;
    @Bind(R.id.fragment_common_html_ll_btn)
    protected LinearLayout llBtn;
    /**
     * Assigned in initWebParams, which initUI runs before any page is loaded.
     */
    protected WebSettings webSettings;

    /**
     * Filled by getBundleData from "bundle_company_id"; it is -1 when that key is absent.
     */
    protected int companyId;

    protected String htmlCode;
    protected long eventTag;
    /**
     * Cleared after refreshData renders the code without an exception.
     */
    protected boolean isTryAgain;
    protected String title;

    private String mimeType = "text/html; charset=UTF-8";
    /**
     * Stays 0 until onActivityResult sees RESULT_OK; a non-zero value makes the left title button
     * set RESULT_OK before finishing.
     */
    protected int backRequestCode = 0;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Re-reads the cache into htmlCode and title and re-applies the title bar setup from the
        // "BaseOABean" argument.
        if (outState != null) {
            getDBCodeCache();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_common_html;
    }

    @Override
    protected void reset() {
        super.reset();
        Activity activity = getActivity();
        // The cache is kept across configuration-change recreation so the new instance can read it
        // in getDBCodeCache; with no activity, or on a real exit, it is deleted.
        if (activity == null || !activity.isChangingConfigurations()) {
            DbUtils.delete_HTML();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The cache sets title first; when a URL is given, title is overwritten with
        // "assignTitleTank" before initBundleTitle later calls initTitle.
        getDBCodeCache();
        getBundleData();
        initWebParams();
        initRefreshLayout();
        Bundle bundle = getBundle();
        String url = bundle.getString("assignURLTank", "");

        // 指定了URL时直接加载该地址，否则显示缓存的HTML代码
        if (!url.equals("")) {
            title = bundle.getString("assignTitleTank", "");
            try {
                try {

                    webView.loadUrl(url);

                    //加入剪贴板，方便复制URL
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(url);
                } catch (Exception e) {
                    LogUtils.SolterelE("catch捕获错误：" + e.toString());
                }
            } finally {

            }
        } else {
            // With no URL, the default requestHTML just renders the cached code through
            // refreshData; subclasses may override it.
            requestHTML();
        }

    }

    protected void getBundleData() {
        companyId = getCompanyID();
    }

    /**
     * With no cached row, htmlCode becomes empty and the title becomes the no_data string, so an
     * empty page is rendered.
     */
    private void getDBCodeCache() {
        HtmlCodeT dt = DbUtils.query_HtmlCodeT();
        if (dt != null) {
            htmlCode = dt.code;// 取得代码
            title = dt.title;// 取得标题
        } else {
            getBundle();
            htmlCode = "";// 取得代码
            title = this.getString(R.string.no_data);
        }

        final BaseOABean baseOABean = (BaseOABean) getBundle().getSerializable("BaseOABean");
        if (baseOABean != null) {
            LogUtils.D("", "toabean");
            int showIndex = baseOABean.showApprovalOrScroeBtn();

            titleView.initView(2);
            // The right button shows the second label only when showApprovalOrScroeBtn returns 1,
            // and the first label otherwise.
            String rightStr = "点评";
            if (showIndex == 1) {
                rightStr = "审批";
            }
            titleView.setRightTextStr(rightStr);
            titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
                @Override
                public void clickLeft(boolean isDoubleClick) {
                    // An OK result recorded earlier is passed back to the calling activity before
                    // it finishes.
                    if (backRequestCode != 0) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    getActivity().finish();
                }

                @Override
                public void clickTitle(boolean isDoubleClick) {

                }

                @Override
                public void clickRight(boolean isDoubleClick) {
                    // The static flag is raised before handing off, presumably for code elsewhere
                    // to check after the approval or review step.
                    StartUtils.isNeedReloadUIForApprovalAndScore = 1;
                    OABaseBottomLeftHelp.get().handlerBtmLeft(baseOABean.CompanyID,baseOABean.calOAStatus(),getFragment(),baseOABean,800);
                }
            });
        }
    }
    protected void initRefreshLayout(){

    }

    protected void requestHTML() {
        refreshData();
    }

    protected void refreshData() {
        try {

            // 调用系统方法HTML5显示UI代码
            webView.loadDataWithBaseURL(null, htmlCode, mimeType, "utf-8", null);

            // An exception from loading skips both oneMoreRefresh and clearing isTryAgain.
            oneMoreRefresh();
            isTryAgain = false;

        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
        } finally {

        }
    }

    protected void oneMoreRefresh(){

    }
    @Override
    protected void initTitle(String title) {
        // The argument is not used; this shows the field title, which initUI has already set from
        // the cache or from "assignTitleTank".
        titleView.setTitleStr(this.title);
    }

    protected void initWebParams(){
        //不允许加载
        webView.setIsCanLoad(false);
        //不允许刷新
        webView.setIsCanRefresh( false );
        webView.setInitialScale(25);
        webView.setVisibility(View.VISIBLE);
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);  //设置是否显示缩放按钮
        webSettings.setJavaScriptEnabled(true);    //设置js可以使用
        webSettings.setSupportZoom( true );        //设置允许缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // File URLs cannot be read by the page or by scripts loaded from file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.requestFocus();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //视图自适应
        boolean isZhengChang1 = AndroidUtils.isTablet(this.getActivity());
        if (isZhengChang1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int mDensity = metrics.densityDpi;
            // On tablets the default zoom follows screen density: 120 dpi gives CLOSE, 160 gives
            // MEDIUM, and 240 or 320 give FAR. Any other density, such as 480, leaves the zoom
            // unset.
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
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK leave any earlier recorded code unchanged.
            backRequestCode = requestCode;
        }
    }
}
