package com.selrador.mobile.widget.timepick;

import com.quadatra.widget.wheel.commonselectwheel.WheelView;

/**
 * Wheel scrolled listener interface.
 */
 public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view that starts scrolling
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose scrolling is finished
     */
    void onScrollingFinished(WheelView wheel);
}
