/*
 * Swipe-to-refresh container that also reports when its list child is scrolled to the very bottom.
 * A pull at the top calls the header listener; reaching the end of an AbsListView child calls the
 * footer listener once, then waits for onFooterRefreshComplete before it can fire again. Callers
 * end each phase with onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新、拉到底加载更多的容器(内含一个列表)
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean loadMoreEnabled = true;
    /**
     * Set when a footer load starts; blocks further loads until onFooterRefreshComplete clears it.
     */
    private boolean footerRefreshing;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (headerListener != null) {
                    headerListener.onHeaderRefresh(PullToRefreshView.this);
                } else {
                    // With no header listener the spinner is stopped at once, so it never stays
                    // spinning.
                    setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only list children get the load-more watcher; it replaces any scroll listener set on the
        // list before it was added here.
        if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Fires when the last row is both among the visible ones and fully inside the
                    // list: e.g. total 20, first 15, visible 5 gives 20 >= 20, and the last
                    // child's bottom must not pass the list height. An empty list (total 0) never
                    // fires.
                    if (loadMoreEnabled && !footerRefreshing && footerListener != null && total > 0
                            && first + visible >= total && view.getChildCount() > 0
                            && view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight()) {
                        footerRefreshing = true;
                        footerListener.onFooterRefresh(PullToRefreshView.this);
                    }
                }
            });
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        setRefreshing(false);
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    /** 是否可以下拉刷新 */
    public void setEnablePullTorefresh(boolean enable) {
        setEnabled(enable);
    }

    /** 是否可以拉到底加载更多 */
    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        loadMoreEnabled = enable;
    }
}
