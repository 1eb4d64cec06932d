/*
 * Turns off swiping by refusing every touch event, so pages change only when code calls
 * setCurrentItem.
 */
package com.quadatra.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not follow the finger: pages change only through setCurrentItem.
 */
public class NotMoveViewPager extends ViewPager {

    public NotMoveViewPager(Context context) {
        super(context);
    }

    public NotMoveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes touches from the child pages, so they still receive taps.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Ignores touches that reach the pager itself, so no drag can start.
        return false;
    }
}
