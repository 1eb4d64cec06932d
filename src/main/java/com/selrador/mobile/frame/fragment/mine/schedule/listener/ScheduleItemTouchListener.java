/*
 * Drives a drag selection over a RecyclerView once a caller has enabled it with
 * setIntercept(true). While enabled, it takes over the touch stream and reports to
 * ScheduleListener, through onSelectChange, the adapter position under the finger as it moves.
 * When the finger is in the top band (50 px) or the bottom band (56 dp), the list auto-scrolls one
 * step per animation frame, at a speed that grows with how far the finger is into the band.
 * Lifting the finger calls onActionUp, and reset disables interception, so each new drag must be
 * enabled again.
 */
package com.selrador.mobile.frame.fragment.mine.schedule.listener;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScheduleItemTouchListener implements RecyclerView.OnItemTouchListener {

    private ScheduleListener listener;
    private ScrollerCompat scroller;

    private float lastX;
    private float lastY;
    private boolean inTopSpot;
    private boolean inBottomSpot;
    /**
     * The bottom band is converted to pixels with the system density. For example, at density 3 it
     * is 168 px.
     */
    private int autoScrollDistance = (int) (56 * Resources.getSystem().getDisplayMetrics().density);//底部56dp范围内自动滚动
    /**
     * Signed pixels per frame: a negative value scrolls up and a positive value scrolls down.
     */
    private int scrollDistance;
    /**
     * Upper limit, in pixels, on how far one animation frame may scroll in either direction.
     */
    private static final int MAX_SCROLL_DISTANCE = 16;
    private RecyclerView recyclerView;
    /**
     * Only while this flag is true are touch events taken over. It is turned off by every down and
     * up event handled in onInterceptTouchEvent.
     */
    private boolean intercept;
    private int mTopBound;
    private int mBottomBound;


    /**
     * The runnable reposts itself each frame for as long as the scroller reports it is running.
     * The amount scrolled comes from scrollDistance, not from the scroller, which only keeps the
     * loop going.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != scroller && scroller.computeScrollOffset()) {
                scrollBy(scrollDistance);
                ViewCompat.postOnAnimation(recyclerView, scrollRunnable);
            }
        }
    };

    public ScheduleItemTouchListener(ScheduleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // When not enabled, the RecyclerView handles the event normally.
        if (!intercept) {
            return false;
        }
        int action = MotionEventCompat.getActionMasked(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new down event clears leftover state from the previous gesture, including the
                // intercept flag.
                reset();
                break;
            case MotionEvent.ACTION_UP://抬起
            case MotionEvent.ACTION_POINTER_UP://抬起
                if (listener != null) {
                    listener.onActionUp();
                }
                reset();
                break;
            default:
                break;
        }
        // The bounds are recomputed on every intercepted event, so they follow the current height.
        // For example, a 1920 px list at density 3 gets a bottom bound of 1752. Returning true
        // sends the rest of the gesture to onTouchEvent.
        this.recyclerView = rv;

        int height = rv.getHeight();
        // The top band is 50 raw pixels and is not scaled by density.
        mTopBound = 50;
        mBottomBound = height - autoScrollDistance;
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!intercept) return;
        int action = MotionEventCompat.getActionMasked(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Inside an auto-scroll band, the selection is updated from scrollBy after each
                // frame instead, using the stored lastX and lastY.
                if (!inTopSpot && !inBottomSpot) {
                    updateSelectedRange(rv, e.getX(), e.getY());
                }
                processAutoScroll(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (listener != null) {
                    listener.onActionUp();
                }
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * 开始滚动动画
     */
    private void startAutoScroll() {
        if (null != recyclerView) {
            Context context = recyclerView.getContext();
            initScroller(context);

            // The scroll is started only when it is not already running, so repeated calls do not
            // restart it. The 5000 px over 100000 ms values exist only to keep computeScrollOffset
            // returning true for a long time.
            if (scroller.isFinished()) {
                recyclerView.removeCallbacks(scrollRunnable);
                scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
                ViewCompat.postOnAnimation(recyclerView, scrollRunnable);
            }
        }
    }

    /**
     * 初始化scroller
     *
     * @param context
     */
    private void initScroller(Context context) {
        // The scroller is created once and then reused for every later auto-scroll.
        if (null == scroller) {
            scroller = ScrollerCompat.create(context, new LinearInterpolator());
        }
    }

    /**
     * 取消列表滚动的动画
     */
    private void stopAutoScroll() {
        if (null != scroller && !scroller.isFinished()) {
            // Removing the pending runnable stops the frame loop immediately instead of waiting
            // for its next check.
            recyclerView.removeCallbacks(scrollRunnable);
            scroller.abortAnimation();
        }
    }

    private void processAutoScroll(MotionEvent event) {
        int y = (int) event.getY();
        if (y < mTopBound) {
            //移到上部的自动滚动区域
            lastX = event.getX();
            lastY = event.getY();
            // For example, y = 20 gives -30, which scrollBy clamps to -16.
            scrollDistance = -(mTopBound - y);
            // Scrolling starts only on entering the band; later moves inside it just update the
            // speed.
            if (!inTopSpot) {
                inTopSpot = true;
                startAutoScroll();
            }
        } else if (y > mBottomBound) {
            lastX = event.getX();
            lastY = event.getY();
            // For example, y = 1800 with a bound of 1752 gives 48, which scrollBy clamps to 16.
            scrollDistance = y - mBottomBound;
            if (!inBottomSpot) {
                inBottomSpot = true;
                startAutoScroll();
            }
        } else {
            inBottomSpot = false;
            inTopSpot = false;
            // Float.MIN_VALUE marks that there is no stored position, and scrollBy checks for it.
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            stopAutoScroll();
        }
    }

    private void scrollBy(int distance) {
        int scrollDis = 0;
        // A distance of 0 falls to the else branch and yields 0, so no scroll happens.
        if (distance > 0) {
            scrollDis = Math.min(distance, MAX_SCROLL_DISTANCE);
        } else {
            scrollDis = Math.max(distance, -MAX_SCROLL_DISTANCE);
        }
        recyclerView.scrollBy(0, scrollDis);
        // Scrolling moves a different item under the finger, so the selection is recomputed at the
        // stored finger position.
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
            updateSelectedRange(recyclerView, lastX, lastY);
        }
    }

    /**
     * 调用接口更新列表数据
     *
     * @param rv
     * @param x
     * @param y
     */
    private void updateSelectedRange(RecyclerView rv, float x, float y) {
        // Nothing is reported when no child lies under the point or the child has no adapter
        // position.
        View itemView = rv.findChildViewUnder(x, y);
        if (null != itemView) {
            int position = rv.getChildAdapterPosition(itemView);
            if (position != RecyclerView.NO_POSITION) {
                if (null != listener) {
                    listener.onSelectChange(position, x, y);
                }
            }
        }
    }

    /**
     * Because the intercept flag is cleared here, later gestures pass through untouched until
     * setIntercept(true) is called again.
     */
    private void reset() {
        setIntercept(false);
        inTopSpot = false;
        inBottomSpot = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        stopAutoScroll();
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }


    /**
     * onSelectChange is called on every qualifying move and every auto-scroll frame, so the same
     * position can be reported many times in a row.
     */
    public interface ScheduleListener {

        /**
         * 拖动时改变选中的范围
         *
         * @param select x,y所在项的位置
         * @param x      手指所在的位置
         * @param y
         */
        void onSelectChange(int select, float x, float y);

        /**
         * 当手指抬起时
         */
        void onActionUp();
    }

}
