/*
 * ListView for popup menus that is exactly as wide as its widest row and as tall as all its rows.
 * onMeasure measures every adapter row without constraints and keeps the maximum width. It then
 * adds padding, clamps the result to the parent's limit and forces it as an EXACTLY width. Height
 * uses the same large AT_MOST spec as a fully expanded list.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 宽度取最宽一行、高度随内容展开的 ListView，用于弹出菜单
 */
public class MeathureWidthListView extends ListView {

    public MeathureWidthListView(Context context) {
        super(context);
    }

    public MeathureWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeathureWidthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                // A new row view is built for every item on every measure pass, so the cost grows
                // with the item count.
                View item = adapter.getView(i, null, this);
                item.measure(unspecified, unspecified);
                width = Math.max(width, item.getMeasuredWidth());
            }
        }
        int widthSpec = widthMeasureSpec;
        // With no adapter, or rows that all measure 0 wide, the parent's width spec is passed
        // through unchanged.
        if (width > 0) {
            width += getPaddingLeft() + getPaddingRight();
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                // For example, a widest row of 300 plus 20 padding gives 320. Under an AT_MOST 280
                // parent spec this becomes 280.
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
