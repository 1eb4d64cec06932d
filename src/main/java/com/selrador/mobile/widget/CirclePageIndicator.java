/*
 * Draws one dot per page of an attached ViewPager and fills the current page's dot. setViewPager
 * registers this view as the pager's page change listener, so onPageSelected keeps currentPage in
 * step with swipes. setCurrentItem moves both the pager and the dot. The page count is read from
 * the adapter at each measure and draw, and notifyDataSetChanged only asks for a redraw.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts three density-independent pixels to pixels, e.g. 6 px at density 2.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pageFill.setColor(Color.LTGRAY);
        fill.setColor(Color.DKGRAY);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Returning early on the same pager keeps the listener from being added twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // Picks up the pager's current page so the right dot is filled at once.
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        // Runs after the pager is attached, so the position is applied to the pager too.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Stored even with no pager and without a range check; a value outside 0..count-1 fills no
        // dot.
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Sums dots of 2r and gaps of 2r, plus 1 px. For example, 3 pages at r 6 with no padding
        // give 36 + 24 + 1 = 61.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Centres 4r apart leave a 2r gap, which matches onMeasure. The row is centred in the
        // view: width 61, 3 dots and r 6 give total 48 and startX 6.5.
        float step = radius * 4;
        float total = step * (count - 1);
        float startX = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, radius, i == currentPage ? fill : pageFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
