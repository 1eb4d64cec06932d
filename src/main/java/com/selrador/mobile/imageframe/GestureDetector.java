/*
 * Contract for a detector that takes touch events and reports gestures to one listener.
 */
package com.selrador.mobile.imageframe;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);
	
	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
