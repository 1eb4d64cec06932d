/*
 * Tracks paging for pull-to-refresh lists in static shared state. A caller first asks
 * getDataFormServer which page to request for a first load, a refresh or a load-more. It then
 * reports back through HanderSuccess or HanderFail, which merge data, record page counts and tell
 * the registered layout to finish. The handlers switch on the mode stored in States by the
 * request, so calls must pair up per request and only one list can use this at a time.
 */
package com.selrador.mobile.frame.fragment.work.oacrm;

import android.content.Context;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

/**
 * @描述 下拉刷新解析工具类
 */
@Deprecated
public class CrmRefreshUtils {
    /**
     * Request modes passed as fag: first load, pull-down refresh and load-more.
     */
    public static final int INIT = -111;
    public static final int UPLOAD = -112;
    public static final int MORELOAD = -113;

    /**
     * Shared by every caller, set through setPullToRefreshLayout, and may be null, which each use
     * checks.
     */
    public static PullToRefreshLayout refreshLayout;
    /**
     * Page counters written by HanderSuccess and read by load-more to pick the next page.
     */
    public static int currentpage = 1;
    public static int allpage = 1;
    public static boolean isUpRefresh = true;
    public static boolean isMoreLoad = true;
    /**
     * Mode of the latest request, read by the success and failure handlers.
     */
    public static int States = INIT;

    /**
     * Zeroes both counters, so a load-more before any success finds allpage not above currentpage
     * and requests no page.
     */
    public static void reset() {
        currentpage = 0;
        allpage = 0;
        isUpRefresh = true;
        isMoreLoad = true;
    }

    public static void setPullToRefreshLayout(PullToRefreshLayout pullToRefreshLayout) {
        CrmRefreshUtils.refreshLayout = pullToRefreshLayout;
    }

    /**
     * @param context
     * @param fag INIT / UPLOAD / MORELOAD
     * @param pagesize
     * @param isInternet
     * @return
     */
    public static int[] getDataFormServer(Context context, int fag, int pagesize, boolean isInternet) {//参数一：nowpage,参数二：pagezise
        // Returns {page, pagesize}; page 0 means there is no further page to fetch.
        int[] reslut = new int[2];
        States = fag;
        switch (fag) {
            case INIT:
                if (false) {
                    DialogUtils.get().showLoadDialog(context, context.getString(R.string.dialog_waitting));
                }
                reset();
                reslut[0] = 1;
                reslut[1] = pagesize;
                break;
            case UPLOAD:
                // A refresh asks for page 1 and clears isMoreLoad until a reply arrives.
                isMoreLoad = false;
                reslut[0] = 1;
                reslut[1] = pagesize;
                break;
            case MORELOAD:
                // Example: after HanderSuccess(5, 2, ...), allpage 5 is above currentpage 2, so
                // the result is {3, pagesize}; after HanderSuccess(2, 2, ...), the else branch
                // returns page 0, finishes the load-more and shows a toast.
                if (allpage > currentpage) {
                    isUpRefresh = false;
                    reslut[0] = currentpage + 1;
                    reslut[1] = pagesize;
                } else {
                    reslut[0] = 0;
                    reslut[1] = pagesize;
                    if (null != refreshLayout)
                        refreshLayout.loadmoreFinish(0);
                    ToastUtils.showToast(context, "没有数据了！");
                }
                break;
        }
        return reslut;
    }

    /**
     *
     * @param alllPage        //总页数
     * @param nowPage        //当前页
     * @param AllData        //已经加载的数据集合
     * @param clazzList    //本页数据集合
     * @param <T>
     * @return
     */
    public static <T> List<T> HanderSuccess(int alllPage, int nowPage, List<T> AllData, List<T> clazzList) {
        // INIT and UPLOAD replace the data with the new page, and MORELOAD appends to AllData in
        // place; callers must use the returned list, because a replace leaves the list they passed
        // untouched.
        switch (States) {
            case INIT:
                AllData =  clazzList;
                break;
            case UPLOAD:
                AllData =  clazzList;
                if (null != refreshLayout) {
                    refreshLayout.refreshFinish(0);
                }
                break;
            case MORELOAD:
                AllData.addAll(clazzList);
                if (null!=refreshLayout)
                {
                    refreshLayout.loadmoreFinish(0);
                }
                break;
        }
        // The reply's page numbers become the state for the next load-more, and both flags are set
        // back to true.
        allpage = alllPage;
        currentpage = nowPage;
        isUpRefresh = true;
        isMoreLoad = true;
        DialogUtils.get().closeLoadDialog();
        return AllData;
    }

    public static void HanderFail()
    {
        // Passing 1 marks the refresh or load-more as failed, where success passes 0; an INIT
        // failure only resets the flags and closes the dialog.
        switch (States) {
            case UPLOAD:
                if (null != refreshLayout)
                    refreshLayout.refreshFinish(1);
                break;
            case MORELOAD:
                if (null != refreshLayout)
                    refreshLayout.loadmoreFinish(1);
                break;
        }
        isUpRefresh = true;
        isMoreLoad = true;
        DialogUtils.get().closeLoadDialog();
    }
}
