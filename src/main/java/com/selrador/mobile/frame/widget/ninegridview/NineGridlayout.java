/*
 * Lays out up to nine square cells from a NineGridAdapter. setAdapter works out the column and row
 * counts, reuses or replaces child views and attaches click handlers that report each cell's
 * position; onMeasure and onLayout then size every cell from one shared cell width. A cell is
 * always a third of the inner width minus two gaps, so a 2x2 grid uses the same cell size as a
 * three-column grid and leaves the right third empty.
 */
package com.selrador.mobile.frame.widget.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片布局：最多 9 张，每行 3 张（4 张时为 2x2），正方形格子
 */
public class NineGridlayout extends ViewGroup {

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    private static final int MAX_COUNT = 9;
    private NineGridAdapter adapter;
    private OnItemClickListerner onItemClickListerner;
    /**
     * Spacing between cells in pixels, converted once from 4dp in the constructor.
     */
    private final int gap;
    private int columns;
    private int rows;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        // Counts above nine are cut to nine, and a null adapter gives zero cells, so the loop
        // below never calls a null adapter.
        int count = Math.min(adapter == null ? 0 : adapter.getCount(), MAX_COUNT);
        if (count == 4) {
            columns = 2;
        } else {
            columns = Math.min(count, 3);
        }
        // Rows round up: 5 items give 3 columns and (5+2)/3 = 2 rows, 4 items give 2 columns and 2
        // rows, and 2 items give 2 columns and 1 row.
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old);
            // If the adapter hands back the same view, it stays where it is; otherwise the new
            // view takes index i, so child order matches adapter position.
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i, generateDefaultLayoutParams());
            }
            final int position = i;
            // onItemClickListerner is read at click time, so a listener set after setAdapter still
            // receives clicks.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(v, position);
                    }
                }
            });
        }
        // Drops extra children left by an earlier, larger adapter, so only count cells are
        // measured and laid out.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    public void setOnItemClickListerner(OnItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private int cellSize(int totalWidth) {
        // 以 3 列计算格子大小，2x2 时格子大小相同
        return (totalWidth - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With width 300px, no padding and a 12px gap, cell = (300-24)/3 = 92, so two rows give a
        // height of 2*92+12 = 196.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
