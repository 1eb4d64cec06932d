/*
 * Draws a header view over the top of an expandable list so the group at the top stays labelled,
 * and pushes it up as the next group's row reaches it. The list registers itself as its own scroll
 * listener; each scroll with rows calls refreshHeader, which places the header at its offset and
 * asks the OnHeaderUpdateListener to fill it, then passes the event on to any outside listener.
 * The header is measured in onMeasure, placed in onLayout and refreshHeader, and drawn after the
 * rows in dispatchDraw, without ever being added as a child.
 */
package jp.solterel.refreshlibrary.stickyexpandlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose top group header stays pinned while that group's children scroll
 * under it; the next group's header pushes it up. The pinned view and its content come from an
 * {@link OnHeaderUpdateListener}; without one nothing is pinned.
 */
public class StickyExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /**
         * The view to pin at the top; called once when the listener is set.
         */
        View getPinnedHeader();

        /**
         * Fills the pinned view for the group now at the top.
         */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    /**
     * The pinned view, or null for no pin; its size is cached in the two fields below by
     * onMeasure.
     */
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private OnHeaderUpdateListener mHeaderUpdateListener;
    /**
     * The outside listener that receives every scroll event after the list has handled it.
     */
    private OnScrollListener mScrollListener;

    public StickyExpandableListView(Context context) {
        super(context);
        // Calls the superclass directly because the override below only stores the listener
        // instead of registering it.
        super.setOnScrollListener(this);
    }

    public StickyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public StickyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list keeps listening itself and passes every scroll on.
        mScrollListener = l;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        // Layout params are needed before measureChild can measure the header.
        if (mHeaderView != null && mHeaderView.getLayoutParams() == null) {
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Fills the header for the current top group at once rather than waiting for the first
        // scroll.
        int firstVisiblePos = getFirstVisiblePosition();
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        if (mHeaderView != null) {
            listener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        // The header is measured with the list's own specs, since no parent measures it.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // Keeps the top that refreshHeader last set and updates only the size.
        int delta = mHeaderView.getTop();
        mHeaderView.layout(0, delta, mHeaderWidth, mHeaderHeight + delta);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && getCount() > 0) {
            // Drawn after the rows so it covers them, and only while the list has rows.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * Fills the pinned view for the top group and moves it up while the next group's header
     * overlaps it.
     */
    protected void refreshHeader() {
        if (mHeaderView == null || getCount() == 0) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        // The group of the second visible row tells whether that row is the next group's header.
        int nextGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos + 1));
        int top = 0;
        // The header moves up only while the next group's row overlaps it: with a 48 px header and
        // that row's top at 30, the header's top becomes -18, so its bottom meets the row.
        if (nextGroupPos == firstVisibleGroupPos + 1) {
            View next = getChildAt(1);
            if (next != null && next.getTop() <= mHeaderHeight) {
                top = next.getTop() - mHeaderHeight;
            }
        }
        mHeaderView.layout(0, top, mHeaderWidth, mHeaderHeight + top);
        if (mHeaderUpdateListener != null) {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
        // Redraw so dispatchDraw paints the header at its new place.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is refreshed only while rows exist.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
