/*
 * Lets child rows of a pinned-header expandable list be dragged left to uncover a menu underneath.
 * onInterceptTouchEvent records where a gesture starts and finds the child row under it. It also
 * closes an open row touched elsewhere, and claims the gesture once the finger moves sideways past
 * the touch slop. onTouchEvent then slides the row's front by translationX, between minus the menu
 * width and zero. On lift the front animates fully open or shut, depending on whether it passed
 * half the menu width.
 */
package jp.solterel.refreshlibrary.stickyexpandlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pinned-header expandable list whose child rows can be swiped left to uncover a menu. A child
 * row is a ViewGroup with at least two children: the first one (e.g. a delete button aligned to
 * the right) is the menu, the last one is the front that covers it and is slid left by the
 * menu's width. One row is open at a time; touching elsewhere closes it.
 */
public class SwipeStickyExpandListView extends StickyExpandableListView {

    /**
     * When false, both touch handlers pass every event straight to the list's own handling.
     */
    private boolean isCanSwipe = true;
    /**
     * Minimum sideways travel in pixels, from the platform's scaled touch slop, before a drag
     * counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Front's translationX when the swipe began: 0 for a shut row, minus the menu width when an
     * open row is dragged back.
     */
    private float startTranslation;
    /** Row under the finger, when it is a swipeable child row. */
    private ViewGroup touchRow;
    /** Front view of the row that is open now. */
    private View openFront;
    private boolean swiping;
    /** The current gesture only closed the open row and goes no further. */
    private boolean closing;

    public SwipeStickyExpandListView(Context context) {
        this(context, null);
    }

    public SwipeStickyExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeStickyExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsCanSwipe(boolean isCanSwipe) {
        this.isCanSwipe = isCanSwipe;
        if (!isCanSwipe) {
            reset();
        }
    }

    /**
     * Closes the open row at once, e.g. before the data behind the rows changes.
     */
    public void reset() {
        // Cancel the running animation first, or it would keep moving the front after it is set
        // back to 0.
        if (openFront != null) {
            openFront.animate().cancel();
            openFront.setTranslationX(0);
            openFront = null;
        }
        swiping = false;
        touchRow = null;
    }

    /**
     * Returns a row only when the point is over a child item, not a group header, and the row view
     * has at least two children; anything else gives null and so no swipe.
     */
    private ViewGroup childRowAt(float x, float y) {
        int pos = pointToPosition((int) x, (int) y);
        if (pos == INVALID_POSITION) {
            return null;
        }
        if (getPackedPositionType(getExpandableListPosition(pos)) != PACKED_POSITION_TYPE_CHILD) {
            return null;
        }
        // getChildAt counts only the rows on screen: flat position 12 with the first visible at 10
        // is child 2.
        View row = getChildAt(pos - getFirstVisiblePosition());
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() >= 2) {
            return (ViewGroup) row;
        }
        return null;
    }

    private static View frontOf(ViewGroup row) {
        return row.getChildAt(row.getChildCount() - 1);
    }

    private static int menuWidthOf(ViewGroup row) {
        // Read from the laid-out view, so it is 0 before the row's first layout, which pins the
        // drag range to 0.
        return row.getChildAt(0).getWidth();
    }

    /**
     * The move must be mostly horizontal: with a slop of 8, dx -12 and dy 5 start a swipe, while
     * dx -12 and dy 15 do not and the list scrolls.
     */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    /**
     * downX moves to the current point so the front does not jump by the slop already travelled;
     * disallowing intercepts keeps parent views from taking the rest of the gesture.
     */
    private void beginSwipe(MotionEvent ev) {
        swiping = true;
        startTranslation = frontOf(touchRow).getTranslationX();
        downX = ev.getX();
        requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanSwipe) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = false;
                    closing = false;
                    touchRow = childRowAt(ev.getX(), ev.getY());
                    // A touch outside the open row only closes it: the gesture is consumed, and
                    // closing makes onTouchEvent swallow it up to the lift, so no item is clicked
                    // or expanded.
                    if (openFront != null && (touchRow == null || frontOf(touchRow) != openFront)) {
                        settle(openFront, 0);
                        openFront = null;
                        closing = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Reached when a child view took the down event; returning true sends that
                    // child a cancel and moves the rest of the gesture to onTouchEvent.
                    if (startsSwipe(ev)) {
                        beginSwipe(ev);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (closing) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                closing = false;
            }
            return true;
        }
        if (isCanSwipe) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Here the list itself had the gesture, so a copy turned into ACTION_CANCEL
                    // goes to the list's own handling to drop its press and scroll tracking before
                    // the row is dragged.
                    if (!swiping && startsSwipe(ev)) {
                        beginSwipe(ev);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (swiping) {
                        // With a menu 200 wide, start 0 and downX 300: x 180 gives -120, x 50
                        // gives -250 clamped to -200, and moving right past the start clamps to 0.
                        float tx = startTranslation + ev.getX() - downX;
                        tx = Math.max(-menuWidthOf(touchRow), Math.min(0, tx));
                        frontOf(touchRow).setTranslationX(tx);
                        return true;
                    }
                    // A vertical move beyond the slop that is not a swipe lets the list scroll and
                    // shuts the open row.
                    if (openFront != null && Math.abs(ev.getY() - downY) > touchSlop) {
                        settle(openFront, 0);
                        openFront = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        View front = frontOf(touchRow);
                        int menuWidth = menuWidthOf(touchRow);
                        // Half the menu width decides: with 200, -120 opens to -200 and -80 falls
                        // back to 0.
                        if (front.getTranslationX() < -menuWidth / 2f) {
                            settle(front, -menuWidth);
                            openFront = front;
                        } else {
                            settle(front, 0);
                            if (openFront == front) {
                                openFront = null;
                            }
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private static void settle(View front, float to) {
        front.animate().translationX(to).setDuration(150).start();
    }
}
