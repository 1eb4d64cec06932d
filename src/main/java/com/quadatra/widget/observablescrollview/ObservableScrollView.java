/*
 * Passes each change of this vertical scroll view's position, with the new and old offsets, to the
 * single listener set through setScrollViewListener; setting another listener replaces the earlier
 * one.
 */
package com.quadatra.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll to a {@link ScrollViewListener}.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The ScrollView's own handling runs first, so the listener is told only after the view
        // has taken the new offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolling works as usual and nothing is reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
