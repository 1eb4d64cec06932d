package com.selrador.mobile.widget.datedialog;

import com.quadatra.widget.wheel.commonselectwheel.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>Wheel is scrolling in the following sequence:
 * <li>period of time: wheel starts scrolling
 * <li>period of time: wheel is scrolling
 * <li>period of time: wheel ends scrolling
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when WheelView has started scrolling
	 * @param wheel the WheelView that is being scrolled
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when WheelView has finished scrolling
	 * @param wheel the WheelView that is being scrolled
	 */
	void onScrollingFinished(WheelView wheel);
}
