/*
 * AMap MapView that, while the finger is down or moving, asks its ancestors not to intercept
 * touches. Dragging then pans the map instead of scrolling an outer layout. The request is
 * released on up or cancel.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

/**
 * 考勤打卡中的地图：拖动地图时不让外层滚动布局抢走触摸事件
 */
public class SignInMapView extends MapView {

    public SignInMapView(Context context) {
        super(context);
    }

    public SignInMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The request travels up through every ancestor. It is sent again on each MOVE as
                // well as on DOWN, because ViewGroups clear the flag at the start of each new
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands touches back to the outer scrolling layout for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
