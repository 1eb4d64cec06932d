/*
 * Shows a paged HTML report built from a combined query. getBundleData reads the report id, query
 * id, starting page and parameters, and registers with EventBus. requestQueryDocument posts the
 * request under a fresh timestamp tag. resultQueryDocument runs on the main thread and accepts
 * only the reply carrying that tag. That reply updates the page counts, the pager row, the title
 * and the HTML. Pull-to-refresh and the previous and next buttons each send a new request;
 * registration ends in onDestroy.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.common.CommonHTMLFragment;
import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：报表文档-综合查询
 */
public class OADesignReportHtmlFragment extends CommonHTMLFragment {


    private String reportId;//报表ID
    private String queryId;//查询ID
    private int currentPage = 1;//当前页数
    /**
     * Stays 1 until a successful DataType 1 response arrives, so clickNext cannot move past page 1
     * before then.
     */
    private int totalPage = 1;//总页数
    private List<OADocumentExecQueryBean.Request> reportQueryParamRequestList;//查询参数


    /**
     * 初始化bundle数据
     */
    @Override
    protected void getBundleData() {
        super.getBundleData();
        // This registration pairs with the unregister call in onDestroy; registering the same
        // instance twice makes EventBus throw.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Both ids default to "0" when the bundle lacks them.
        reportId = bundle.getString("bundle_oa_design_report_id", "0");
        queryId = bundle.getString("bundle_oa_design_query_id", "0");
        currentPage = bundle.getInt("bundle_report_form_search_curpage", 1);
        reportQueryParamRequestList = (List<OADocumentExecQueryBean.Request>) bundle.getSerializable("bundle_report_form_search_post_params");
        // A missing parameter list becomes an empty one, so the request always gets a non-null
        // list.
        if (reportQueryParamRequestList == null)
            reportQueryParamRequestList = new ArrayList<>();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化RefreshLayout
     */
    @Override
    protected void initRefreshLayout() {
        // Only pull-down refresh is enabled; load-more is off and its callback is empty.
        webView.setIsCanRefresh(true);
        webView.setIsCanLoad(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestQueryDocument();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 发送请求
     */
    @Override
    protected void requestHTML() {
        requestQueryDocument();
    }


    /**
     * 上一页
     */
    @OnClick(R.id.fragment_common_html_previous)
    public void clickPrevious(){
        // For example, on page 1 currentPage drops to 0 and is clamped back to 1, so pressing
        // previous reloads page 1.
        currentPage--;
        if (currentPage <= 1)
            currentPage = 1;
        isTryAgain=true;
        requestQueryDocument();
    }
    /**
     * 下一页
     */
    @OnClick(R.id.fragment_common_html_next)
    public void clickNext(){
        currentPage++;
        // For example, with totalPage 3 on page 3, currentPage becomes 4 and is clamped to 3, so
        // the last page is reloaded.
        if (currentPage > totalPage)
            currentPage = totalPage;
        isTryAgain=true;
        requestQueryDocument();
    }

    @Override
    protected void oneMoreRefresh() {
    }

    /**
     * 综合查询
     */
    private void requestQueryDocument() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // Each request gets a new timestamp tag, so a late reply to an earlier request no longer
        // matches and is dropped.
        eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_REPORT_DATA(eventTag, companyId, reportId, queryId, currentPage, reportQueryParamRequestList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQueryDocument(ReportQuery.Response result) {
        // Replies for other tags are ignored without closing the dialog, which belongs to the
        // current request.
        if (eventTag != result.eventTag)
            return;
        DialogUtils.get().closeLoadDialog();
        // The refresh layout is restored on success and on failure alike, using the response code.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("ReportQuery返回数据:\n", result);
        if (result.Code == 0) {
            if (result.Result != null) {
                // Only DataType 1 updates the pages and the HTML; other types leave the page as it
                // was, with the dialog already closed.
                if (result.Result.DataType == 1) {
                    // The server's page values replace the locally clamped ones.
                    currentPage = result.CurrentPage;
                    totalPage = result.TotalPage;
                    // A single-page result hides the previous and next row; any other total shows
                    // it.
                    if (result.TotalPage == 1)
                        llBtn.setVisibility(View.GONE);
                    else
                        llBtn.setVisibility(View.VISIBLE);
                    htmlCode = result.Result.HtmlData;
                    titleView.setTitleStr(result.Result.QueryName);
                    // htmlCode and the title are both set before refreshData is called.
                    refreshData();
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }
}
