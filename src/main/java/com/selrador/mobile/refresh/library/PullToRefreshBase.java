package com.selrador.mobile.refresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container of the other version (the API of the classic "Android-PullToRefresh"
 * library that its screens were written against), built on the support library's
 * SwipeRefreshLayout: pulling down at the top refreshes from the start; a subclass reports reaching
 * the end of its content, which refreshes from the end (loads more). The listener learns which of
 * the two it is from getCurrentMode(); onRefreshComplete() ends either.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final SwipeRefreshLayout swipeLayout;
    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeLayout = new SwipeRefreshLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        swipeLayout.addView(mRefreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(swipeLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh(Mode.PULL_FROM_START);
            }
        });
        setMode(mMode);
    }

    /** The scrolling view the container wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The labels of the pull header. */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    /** This container draws the spinner only: the last-updated label becomes its description. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                swipeLayout.setContentDescription(label);
            }
        };
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
        swipeLayout.setEnabled(mMode.permitsPullFromStart() || refreshing);
    }

    /** The direction of the refresh under way (or of the last one). */
    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start as if the user had pulled, and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
        }
    }

    /** Ends the refresh under way: the indicator goes and pulling works again. */
    public final void onRefreshComplete() {
        refreshing = false;
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(mMode.permitsPullFromStart());
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /** Called by the subclass when the user has scrolled to the end of the content. */
    protected final void onReachedEnd() {
        if (!refreshing && mMode.permitsPullFromEnd()) {
            startRefresh(Mode.PULL_FROM_END);
        }
    }

    private void startRefresh(Mode mode) {
        refreshing = true;
        mCurrentMode = mode;
        if (mode == Mode.PULL_FROM_START) {
            swipeLayout.setEnabled(true);
            swipeLayout.setRefreshing(true);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (mode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
