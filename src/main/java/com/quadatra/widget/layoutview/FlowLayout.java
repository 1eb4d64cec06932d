/*
 * Places visible children in rows, and a child moves to a new row when adding it and the
 * horizontal gap would pass the inner width. onMeasure and onLayout apply the same wrapping test
 * to the same measured sizes, so the measured height matches the rows laid out. Gaps come from
 * setSpace, which asks for a new layout; GONE children take no space.
 */
package com.quadatra.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 */
public class FlowLayout extends ViewGroup {

    private int horizontalSpace;
    private int verticalSpace;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param horizontalSpace gap between two children in a row, in pixels
     * @param verticalSpace   gap between two rows, in pixels
     */
    public void setSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child stays in one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A row's first child never wraps, even if it is wider than the row. With an inner
            // width of 300, a gap of 10 and children 120 wide, the rows grow 120, 250, then 380 >
            // 300, so the third child starts a new row.
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > maxLineWidth) {
                height += lineHeight + verticalSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children the height is
        // the padding alone.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept; otherwise the width is the widest row plus padding, capped by an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this is the same test as
            // lineWidth + horizontalSpace + cw > inner width in onMeasure.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
