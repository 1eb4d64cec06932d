package com.selrador.mobile.frame.widget.swipmenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 行可左滑出菜单的 RecyclerView，并把按下、移动、抬起、单击和长按（带触点坐标和所在行）报给 OnClickListener
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public interface OnClickListener {
        void onDown(float x, float y);

        void onMove();

        void onUp(float x, float y);

        void onItemClick(int position, float x, float y);

        void onItemLongClick(int position, float x, float y);
    }

    private OnClickListener onClickListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean isMoved;
    private boolean isLongPressed;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            isLongPressed = true;
            if (onClickListener != null) {
                int position = positionAt(downX, downY);
                if (position != NO_POSITION) {
                    onClickListener.onItemLongClick(position, downX, downY);
                }
            }
        }
    };

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private int positionAt(float x, float y) {
        View child = findChildViewUnder(x, y);
        return child == null ? NO_POSITION : getChildAdapterPosition(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onClickListener != null) {
            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    isMoved = false;
                    isLongPressed = false;
                    onClickListener.onDown(x, y);
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isMoved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                        isMoved = true;
                        removeCallbacks(longPressRunnable);
                        onClickListener.onMove();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    removeCallbacks(longPressRunnable);
                    onClickListener.onUp(x, y);
                    if (!isMoved && !isLongPressed) {
                        int position = positionAt(x, y);
                        if (position != NO_POSITION) {
                            onClickListener.onItemClick(position, x, y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(longPressRunnable);
                    onClickListener.onUp(x, y);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
