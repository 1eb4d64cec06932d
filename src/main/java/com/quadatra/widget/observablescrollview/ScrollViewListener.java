/*
 * Callback receiving an ObservableScrollView's new and previous scroll offsets.
 */
package com.quadatra.widget.observablescrollview;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
