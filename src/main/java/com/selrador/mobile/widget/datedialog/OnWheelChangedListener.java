package com.selrador.mobile.widget.datedialog;

import com.quadatra.widget.wheel.commonselectwheel.WheelView;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() is invoked when WheelView value is changed by scrolling.
 */
public interface OnWheelChangedListener {
	
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the WheelView whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
