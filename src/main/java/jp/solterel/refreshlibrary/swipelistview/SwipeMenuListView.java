/*
 * Drives SwipeMenuLayout rows from touch gestures and tracks which row is open.
 * onInterceptTouchEvent records the down point and row, and closes an open row touched elsewhere.
 * When a move goes sideways past the touch slop, either handler starts a swipe. onTouchEvent then
 * sets the row's offset from the drag and, on lift, animates it open or shut at half the menu
 * width, reporting start and end to the OnSwipeListener. Menu button taps arrive through
 * onMenuItemClick from the adapter wrapper installed by setAdapter.
 */
package jp.solterel.refreshlibrary.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show a menu built by a {@link SwipeMenuCreator}; a tap on a
 * menu button goes to the {@link OnMenuItemClickListener}. One row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return false to close the menu, true to leave it open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private boolean canSwipe = true;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startOffset;
    /** Row under the finger. */
    private SwipeMenuLayout touchView;
    /** Row whose menu is open or opening. */
    private SwipeMenuLayout openView;
    private boolean swiping;
    /** The current gesture only closed the open row and goes no further. */
    private boolean closing;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so rows come back as SwipeMenuLayout; null is passed on as
        // null.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    /**
     * Only the touch handlers check this; smoothOpenMenu and closeMenu still work when it is
     * false.
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
        // With no listener keepOpen stays false, so a tap shuts the menu.
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
        }
        if (!keepOpen) {
            layout.smoothCloseMenu();
            if (openView == layout) {
                openView = null;
            }
        }
    }

    /**
     * Opens the menu of the row at the given adapter position, if that row is shown.
     */
    public void smoothOpenMenu(int position) {
        // Only rows on screen are children: position 15 with the first visible at 12 is child 3;
        // for a row off screen nothing happens.
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view instanceof SwipeMenuLayout) {
            SwipeMenuLayout layout = (SwipeMenuLayout) view;
            if (openView != null && openView != layout) {
                openView.smoothCloseMenu();
            }
            openView = layout;
            layout.smoothOpenMenu();
        }
    }

    /**
     * Closes the open menu, if any.
     */
    public void closeMenu() {
        if (openView != null) {
            openView.smoothCloseMenu();
            openView = null;
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View view = getChildAt(position - getFirstVisiblePosition());
        // Header, footer or any other view that is not a SwipeMenuLayout gives null, so it cannot
        // be swiped.
        return view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return touchView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    /**
     * Any other open row starts closing, and the touched row becomes openView at once, before it
     * is fully open.
     */
    private void beginSwipe(MotionEvent ev) {
        swiping = true;
        startOffset = touchView.getOffset();
        downX = ev.getX();
        requestDisallowInterceptTouchEvent(true);
        if (openView != null && openView != touchView) {
            openView.smoothCloseMenu();
        }
        openView = touchView;
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipeStart(touchView.getPosition());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canSwipe) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = false;
                    closing = false;
                    touchView = rowAt(ev.getX(), ev.getY());
                    // Only a row actually slid out is closed, and only when the touch lands on a
                    // different row; touching the open row itself lets a button be tapped or the
                    // row be dragged back.
                    if (openView != null && openView.getOffset() > 0 && openView != touchView) {
                        closeMenu();
                        closing = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Claiming the move here takes it from a child view that had the down event
                    // and sends that child a cancel.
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
        // The closing gesture is consumed up to its lift, so nothing under the finger is clicked.
        if (closing) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                closing = false;
            }
            return true;
        }
        if (canSwipe) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!swiping && startsSwipe(ev)) {
                        beginSwipe(ev);
                        // The list itself was tracking this gesture, so it gets a cancel copy to
                        // drop its press and scroll state; the copy is recycled after use.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (swiping) {
                        // A leftward drag grows the offset: start 0, downX 500 and x 380 give 120,
                        // which setOffset clamps to the menu width.
                        touchView.setOffset(startOffset + (int) (downX - ev.getX()));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        // Strictly more than half opens: with a 240 menu, 130 opens and 120 shuts;
                        // the half uses integer division, so 241 also gives 120.
                        if (touchView.getOffset() > touchView.getMenuWidth() / 2) {
                            touchView.smoothOpenMenu();
                        } else {
                            touchView.smoothCloseMenu();
                            if (openView == touchView) {
                                openView = null;
                            }
                        }
                        // The end is reported whether the row opened or shut.
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onSwipeEnd(touchView.getPosition());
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
}
