/*
 * Ends whatever operation a PullToRefreshLayout is running. refreshRecover reads its refreshStatus
 * and routes to refreshEnd or loadEnd, which pass finish code 0 when currSize is 0 and 1
 * otherwise. RefreshHelp bundles paging values and a refresh mode as public fields.
 */
package com.selrador.mobile.utiltools.viewutils;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

public class RefreshLayoutUtils {

    /**
     * A null layout or any status other than REFRESH or LOADMORE leaves the layout unchanged.
     */
    public static void refreshRecover(PullToRefreshLayout refresh, int currSize) {
        if (refresh != null) {
            if (refresh.refreshStatus == RefreshEnum.REFRESH) {
                refreshEnd(refresh, currSize);
            } else if (refresh.refreshStatus == RefreshEnum.LOADMORE) {
                loadEnd(refresh, currSize);
            }
        }
    }

    // 结束下拉刷新
    public static void refreshEnd(PullToRefreshLayout refresh, int currSize) {
        if (refresh != null) {
            // Only exactly 0 gives code 0; every other size, negatives included, gives 1.
            if (currSize == 0) {
                refresh.refreshFinish(0);
            } else {
                refresh.refreshFinish(1);
            }
        }
    }

    // 结束上拉刷新
    public static void loadEnd(PullToRefreshLayout refresh, int currSize) {
        if (refresh != null) {
            if (currSize == 0) {
                refresh.loadmoreFinish(0);
            } else {
                refresh.loadmoreFinish(1);
            }
        }
    }

    /**
     * Plain holder; the constructor copies each argument into the field of the same name.
     */
    static class RefreshHelp {

        public int PageSize;
        public int CurrentPage;
        public int TotalPage;
        public int TotalRow;
        public RefreshEnum refreshEnum;

        public RefreshHelp(int pageSize, int currentPage, int totalPage, int totalRow, RefreshEnum refreshEnum) {
            PageSize = pageSize;
            CurrentPage = currentPage;
            TotalPage = totalPage;
            TotalRow = totalRow;
            this.refreshEnum = refreshEnum;
        }
    }


}
