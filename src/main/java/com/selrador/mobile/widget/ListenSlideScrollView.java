/*
 * A ScrollView that calls a single listener after each change of scroll position; setting a new
 * listener replaces the old one.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each time its content scrolls.
 */
public class ListenSlideScrollView extends ScrollView {

    /**
     * Receives no offsets, so a listener that needs them reads getScrollY from the view.
     */
    public interface ScrollChangedListener {
        void scrollChanged();
    }

    private ScrollChangedListener listener;

    public ListenSlideScrollView(Context context) {
        super(context);
    }

    public ListenSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenSlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the new scroll position is already in place; with a null listener
        // nothing is called.
        if (listener != null) {
            listener.scrollChanged();
        }
    }
}
