/*
 * Shows one small round dot per page in a centred horizontal row and recolours dots as the page
 * changes. initIndicator rebuilds the row and marks the first dot. changeSelectPosition then moves
 * the dark colour from one index to another. The view keeps no current page, so the caller must
 * pass the previously selected index itself.
 */
package com.selrador.mobile.zoo.im.ui.widget.emoticon;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a paged panel; the dot of the shown page is dark.
 */
public class EmoticonIndicatorView extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECT = 0xFF666666;

    public EmoticonIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * One dot per page, the first selected.
     */
    public void initIndicator(int count) {
        // Clears the old dots, so a second call with a new page count does not append to the old
        // row.
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so setColor can recolour one dot without touching
            // the others.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == 0 ? COLOR_SELECT : COLOR_NORMAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            // Half-size margins on both sides put one full dot width between neighbours: 6 dp dots
            // sit 6 dp apart.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
    }

    public void changeSelectPosition(int oldPosition, int newPosition) {
        setColor(oldPosition, COLOR_NORMAL);
        setColor(newPosition, COLOR_SELECT);
    }

    private void setColor(int position, int color) {
        // Indexes outside the row, such as -1 or one past a shorter row, are ignored.
        if (position >= 0 && position < getChildCount()) {
            ((GradientDrawable) getChildAt(position).getBackground()).setColor(color);
        }
    }
}
