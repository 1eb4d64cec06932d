/*
 * Detects taps and long presses itself in dispatchTouchEvent and reports them through
 * OnClickListener with the row position and touch coordinates. Each down posts a delayed message
 * to a Handler; a release within PRESS_TIMEOUT, with no move past the touch slop, is a tap, and
 * the message firing first is a long press. Every event is still passed on to the normal
 * RecyclerView dispatch, so scrolling and item touch listeners keep working.
 */
package com.selrador.mobile.frame.widget.schedule;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ScheduleRecyclerView extends RecyclerView {

    private OnClickListener listener;
    /**
     * Used both as the long-press delay and as the tap cut-off, in milliseconds.
     */
    private static final int PRESS_TIMEOUT = 300;
    private long downTime;
    private boolean isMove = false;
    private static final int SHOW_PRESS = 1;
    private int lastDownX;
    private int lastDownY;
    private int touchSlop;
    private GestureHandler gestureHandler;

    public ScheduleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The no-argument Handler uses the Looper of the thread that builds this view.
        gestureHandler = new GestureHandler();
    }

    public ScheduleRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The message carries the down point, so the long press reports where the finger
                // first landed.
                PointF pointF = new PointF(e.getX(), e.getY());
                Message message = Message.obtain();
                message.obj = pointF;
                message.what = SHOW_PRESS;
                gestureHandler.sendMessageDelayed(message, PRESS_TIMEOUT);
                isMove = false;
                lastDownX = x;
                lastDownY = y;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                final long upTime = System.currentTimeMillis();
                // Example: an up 120 ms after down removes the pending message and may count as a
                // tap; an up at 400 ms counts as neither, since the long press has already fired
                // or a move removed it.
                if (upTime - downTime < PRESS_TIMEOUT) {
                    gestureHandler.removeMessages(SHOW_PRESS);
                    if (!isMove) {
                        View childView = findChildViewUnder(e.getX(), e.getY());
                        if (childView != null && listener != null) {
                            // The tap uses the up coordinates and the layout position, while the
                            // long press uses the adapter position.
                            listener.onItemClick(getChildLayoutPosition(childView),e.getX(), e.getY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked against the down point; once set, isMove stays true until
                // the next down.
                if (Math.abs(x - lastDownX) > touchSlop || Math.abs(y - lastDownY) > touchSlop) {
                    isMove = true;
                    //移动后要去掉长按延迟的消息
                    gestureHandler.removeMessages(SHOW_PRESS);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pending long press, so it never fires after the
                // gesture ends.
                gestureHandler.removeMessages(SHOW_PRESS);
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onItemClick(int position, float x, float y);

        void onItemLongClick(int position, float x, float y);
    }


    private class GestureHandler extends Handler {

        public GestureHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PRESS:
                    // Asks ancestors to stop intercepting, so the drag that follows a long press
                    // stays with this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    PointF point = (PointF) msg.obj;
                    View childView = findChildViewUnder(point.x, point.y);
                    if (childView != null && listener != null) {
                        // A long press over empty space, or with no listener set, is dropped.
                        listener.onItemLongClick(getChildAdapterPosition(childView),point.x, point.y);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
