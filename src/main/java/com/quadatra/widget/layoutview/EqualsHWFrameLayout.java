/*
 * Measures a FrameLayout with its width spec also used as its height spec, so an exact width gives
 * a square.
 */
package com.quadatra.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that is as tall as it is wide.
 */
public class EqualsHWFrameLayout extends FrameLayout {

    public EqualsHWFrameLayout(Context context) {
        super(context);
    }

    public EqualsHWFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualsHWFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
