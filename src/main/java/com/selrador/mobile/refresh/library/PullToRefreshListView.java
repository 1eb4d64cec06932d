/*
 * Wraps a ListView built in createRefreshableView and watches its scrolling to detect the end.
 * onScroll records whether the last row is on screen. When scrolling comes to rest with that row
 * visible, onReachedEnd asks the base class for a refresh from the end. The caller's own scroll
 * listener is stored separately and called after this check, because the internal listener
 * occupies the list's only scroll-listener slot.
 */
package com.selrador.mobile.refresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh (see PullToRefreshBase). Scrolling to the last row refreshes
 * from the end when the mode allows it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private AbsListView.OnScrollListener userScrollListener;
    /**
     * Updated on every onScroll and read when the scroll state turns idle.
     */
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only on idle, so one fling ends in at most one call. The base class
                // ignores the call while a refresh is running or when the mode does not allow
                // pulling from the end.
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
                    onReachedEnd();
                }
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with 10 rows, firstVisibleItem 5 and visibleItemCount 5, 5 + 5 >=
                // 10 gives true. An empty list never counts as being at the end.
                lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * The listener is stored rather than set on the list, because replacing the list's listener
     * would turn off end detection.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setEmptyView(android.view.View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
