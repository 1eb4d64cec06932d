/*
 * Image grid sized to the full height of all its rows, which hands touches on empty space to a
 * listener instead of the grid. While disabled, every touch goes to the listener; otherwise only
 * touches whose point matches no cell. The listener gets the masked action, and its return value
 * decides whether the touch is consumed.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 九宫格图片: 高度为全部行的高度; 点在空白处(不在格子上)时交给 OnTouchInvalidPositionListener
 */
public class SodukuGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener listener;

    public SodukuGridView(Context context) {
        super(context);
    }

    public SodukuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Largest size a measure spec holds, with AT_MOST, so every row is measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null && !isEnabled()) {
            return listener.onTouchInvalidPosition(ev.getActionMasked());
        }
        if (listener != null && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return listener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }
}
