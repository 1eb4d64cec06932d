/*
 * Moves one pullable content child with the finger, with a text head above it and a text foot
 * below it, and turns a release past either one's height into a refresh or load-more call on the
 * listener. dispatchTouchEvent turns finger travel into pullDownY or pullUpY and steps the state,
 * and onLayout places content, head and foot from those two offsets. On release, startRefresh or
 * startLoad calls the listener, and the hideStep runnable, repeated on a main-thread handler,
 * slides the offset back, holding it at the head's or foot's height while the work runs. The
 * caller ends the work with refreshFinish or loadmoreFinish, which shows the result, sets DONE and
 * lets hideStep slide the head or foot away.
 */
package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.solterel.refreshlibrary.enums.RefreshEnum;

/**
 * Pull-to-refresh container. It holds one content child that implements {@link Pullable} (or
 * contains one); a refresh head above it and a load-more foot below it are built in code. Pulling
 * the content down past the head's height and releasing asks the listener to refresh, pulling it
 * up past the foot's height asks it to load more; the caller ends either with
 * {@link #refreshFinish(int)} / {@link #loadmoreFinish(int)} passing {@link #SUCCEED} or
 * {@link #FAIL}.
 */
public class PullToRefreshLayout extends RelativeLayout {

    // 状态
    public static final int INIT = 0;
    /**
     * The RELEASE_TO states mean the pull has passed the threshold, so a release now starts the
     * work. DONE holds the result text until the offset is back at zero or a new pull falls below
     * the threshold, and both of those set INIT.
     */
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    // 刷新结果
    public static final int SUCCEED = 0;
    /**
     * refreshFinish and loadmoreFinish compare only against SUCCEED, so any other value shows the
     * failure text.
     */
    public static final int FAIL = 1;

    /**
     * Which gesture ran last: REFRESH once a pull-down refresh starts, LOADMORE once a load-more
     * starts. Callers read it to tell the two answers apart.
     */
    public RefreshEnum refreshStatus;

    /**
     * Read by touch handling, hideStep, finish and the auto-load listener. It is changed only
     * through changeState, so the head and foot texts always match it.
     */
    private int state = INIT;
    /**
     * With no listener the busy states are still entered, but nothing is told to start.
     */
    private OnRefreshListener mListener;

    /**
     * Y of the previous touch event, so each move adds only the travel since the last event.
     */
    private float lastY;
    /** Offset of the content while pulled down (>= 0). */
    private float pullDownY = 0;
    /** Offset of the content while pulled up (<= 0). */
    private float pullUpY = 0;
    /**
     * Release threshold in pixels, equal to the head's height; loadmoreDist is the same value for
     * the foot.
     */
    private final float refreshDist;
    private final float loadmoreDist;
    /** Drag resistance: the content moves a fraction of the finger's travel. */
    private static final float RADIO = 2;
    /** A second finger makes the next move event be skipped, so the offset does not jump. */
    private boolean skipMove;
    /** Set while the user drags a head or foot that is already refreshing or loading. */
    private boolean isTouch;
    /** Pull-down and pull-up are exclusive within one gesture. */
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    /**
     * Head and foot are created in the constructor, while contentView and pullable are found later
     * by findContent.
     */
    private final TextView refreshView;
    private final TextView loadmoreView;
    private View contentView;
    /**
     * The Pullable that answers the pull checks; it may be contentView itself or a view nested
     * inside it.
     */
    private Pullable pullable;

    /**
     * Bound to the main looper, so the delayed finish and every hideStep run on the same thread as
     * the touch events that also change the offsets.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // 60 dp rounded to the nearest pixel: at density 2.625 this gives 157.5 + 0.5 = 158.
        int height = (int) (60 * density + 0.5f);
        refreshDist = height;
        loadmoreDist = height;
        refreshView = createStateView(context);
        loadmoreView = createStateView(context);
        // Head and foot become children, but onLayout lays them out again after RelativeLayout's
        // own pass.
        addView(refreshView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(loadmoreView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // INIT is the only state that sets both texts, so this fills head and foot before any
        // pull.
        changeState(INIT);
    }

    private static TextView createStateView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 完成刷新操作，显示刷新结果。
     *
     * @param refreshResult SUCCEED or FAIL
     */
    public void refreshFinish(int refreshResult) {
        // The result text stays through DONE because changeState leaves the texts alone for DONE.
        refreshView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载完毕，显示加载结果。
     *
     * @param refreshResult SUCCEED or FAIL
     */
    public void loadmoreFinish(int refreshResult) {
        loadmoreView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // When nothing is pulled out, no result is in sight, so DONE and the slide start at once.
        if (pullDownY > 0 || pullUpY < 0) {
            // The result stays readable for a moment before the head or foot slides away.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // DONE comes before hide so hideStep no longer holds the head or foot at its
                    // busy height and slides it to zero.
                    changeState(DONE);
                    hide();
                }
            }, 1000);
        } else {
            changeState(DONE);
            hide();
        }
    }

    /**
     * Loads the next page by itself when the list is scrolled to its last row, without a pull.
     */
    public void autoLoadView(final PullableListView listView) {
        // setOnScrollListener replaces any scroll listener the list already had.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starts only at rest with nothing pulled or running, a non-empty list, the last
                // row visible and canPullUp true, which also checks the bottom edge and the load
                // switch.
                if (scrollState == SCROLL_STATE_IDLE && state == INIT && listView.getCount() > 0
                        && listView.getLastVisiblePosition() == listView.getCount() - 1
                        && listView.canPullUp()) {
                    // Shows the foot at full height, where a pulled and released load would also
                    // rest.
                    pullUpY = -loadmoreDist;
                    requestLayout();
                    startLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * The only entry point that sets state; DONE and unknown values change no text.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                refreshView.setText("下拉刷新");
                loadmoreView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadmoreView.setText("释放立即加载");
                break;
            case LOADING:
                loadmoreView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private void startRefresh() {
        changeState(REFRESHING);
        // Set before the callback so the listener can already read which gesture it answers.
        refreshStatus = RefreshEnum.REFRESH;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoad() {
        changeState(LOADING);
        refreshStatus = RefreshEnum.LOADMORE;
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /** Slides the head or foot back: to its own height while busy, else out of sight. */
    private final Runnable hideStep = new Runnable() {
        @Override
        public void run() {
            // Each step moves a quarter of the remaining offset, but at least 8 px: an offset of
            // 200 moves by 50, then 37.5, and any offset below 32 moves by 8.
            float speed = Math.max(8f, (pullDownY + Math.abs(pullUpY)) / 4f);
            // While isTouch is set this hold is skipped, so the offset slides toward zero even
            // though the state stays busy.
            if (!isTouch) {
                // An offset at or below the threshold snaps to exactly the threshold and the loop
                // stops; one above it keeps shrinking step by step until it gets there.
                if (state == REFRESHING && pullDownY <= refreshDist) {
                    pullDownY = refreshDist;
                    requestLayout();
                    return;
                } else if (state == LOADING && -pullUpY <= loadmoreDist) {
                    pullUpY = -loadmoreDist;
                    requestLayout();
                    return;
                }
            }
            if (pullDownY > 0) {
                pullDownY -= speed;
            } else if (pullUpY < 0) {
                pullUpY += speed;
            }
            // The last step can overshoot zero, so both offsets are clamped back to it.
            if (pullDownY < 0) {
                pullDownY = 0;
            }
            if (pullUpY > 0) {
                pullUpY = 0;
            }
            if (pullDownY == 0 && pullUpY == 0) {
                // Only a finished or idle state returns to INIT, which also resets the texts; a
                // busy state keeps its text at zero.
                if (state != REFRESHING && state != LOADING) {
                    changeState(INIT);
                }
                requestLayout();
                return;
            }
            requestLayout();
            // 10 ms between steps.
            handler.postDelayed(this, 10);
        }
    };

    private void hide() {
        // Removing first keeps at most one slide loop queued.
        handler.removeCallbacks(hideStep);
        handler.postDelayed(hideStep, 5);
    }

    /**
     * The cached child counts only while it is still attached to this layout; otherwise the
     * children are scanned again, skipping head and foot, and the first with a Pullable at any
     * depth wins.
     */
    private boolean findContent() {
        if (pullable != null && contentView != null && contentView.getParent() == this) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshView || child == loadmoreView) {
                continue;
            }
            Pullable p = findPullable(child);
            if (p != null) {
                contentView = child;
                pullable = p;
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first: the view itself is checked before its children, and children in their order.
     */
    private static Pullable findPullable(View view) {
        if (view instanceof Pullable) {
            return (Pullable) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Pullable p = findPullable(group.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without pullable content, touches pass through unchanged and nothing is pulled.
        if (!findContent()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture stops any running slide so the content follows the finger, and
                // allows both directions again.
                lastY = ev.getY();
                handler.removeCallbacks(hideStep);
                skipMove = false;
                canPullDown = true;
                canPullUp = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // getY reads the first pointer, which can change as fingers come and go; skipping
                // one move avoids applying that change as drag.
                skipMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!skipMove) {
                    // Halved by RADIO: 100 px of finger travel moves the content 50 px.
                    float dy = (ev.getY() - lastY) / RADIO;
                    // Pull-down continues while already pulled down, or starts when the content is
                    // at its top, this gesture has not been pushed back past zero and no load is
                    // running.
                    if (pullDownY > 0 || (pullable.canPullDown() && canPullDown && state != LOADING)) {
                        pullDownY += dy;
                        // Pushing a pull-down back past zero ends pull-down for this gesture and
                        // lets later moves pull up instead.
                        if (pullDownY < 0) {
                            pullDownY = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // The offset never exceeds the layout's height.
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                        if (state == REFRESHING) {
                            // Marks a drag on a head that is already refreshing, so hideStep does
                            // not hold it at the threshold while the finger is down.
                            isTouch = true;
                        }
                    } else if (pullUpY < 0 || (pullable.canPullUp() && canPullUp && state != REFRESHING)) {
                        pullUpY += dy;
                        if (pullUpY > 0) {
                            pullUpY = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (pullUpY < -getMeasuredHeight()) {
                            pullUpY = -getMeasuredHeight();
                        }
                        if (state == LOADING) {
                            isTouch = true;
                        }
                    }
                } else {
                    // The skipped move only clears the flag; lastY is still updated below, so the
                    // next move starts from here.
                    skipMove = false;
                }
                lastY = ev.getY();
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    // With refreshDist 158, a pull to 160 from INIT gives RELEASE_TO_REFRESH and a
                    // return to 150 gives INIT; DONE also returns to INIT once within the
                    // threshold.
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadmoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // While pulled the content must not also scroll or take a click.
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    // The event is changed before super.dispatchTouchEvent below, so the children
                    // receive a cancel instead of the move once the total offset passes 8 px.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only slides back and starts nothing.
                hide();
                break;
            case MotionEvent.ACTION_UP:
                // A release past a threshold clears isTouch, so hideStep holds a busy head or foot
                // at its height again.
                if (pullDownY > refreshDist || -pullUpY > loadmoreDist) {
                    isTouch = false;
                }
                // Only a RELEASE_TO state starts work; a release below the threshold just slides
                // back.
                if (state == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    startLoad();
                }
                hide();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here even when no child consumes it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!findContent()) {
            // Without content, the head sits just above the top edge and the foot just below the
            // bottom, both out of sight.
            refreshView.layout(0, -refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), 0);
            loadmoreView.layout(0, b - t, loadmoreView.getMeasuredWidth(), b - t + loadmoreView.getMeasuredHeight());
            return;
        }
        // Net offset: pullDownY is never negative and pullUpY never positive after clamping.
        int offset = (int) (pullDownY + pullUpY);
        // getTop comes from super.onLayout just above, so the offset is applied afresh on each
        // pass rather than added up.
        int contentTop = contentView.getTop() + offset;
        contentView.layout(contentView.getLeft(), contentTop, contentView.getRight(), contentTop + contentView.getMeasuredHeight());
        // Head ends where the content starts: with the content moved down 120 px and a 158 px
        // head, the head spans -38 to 120.
        refreshView.layout(0, contentTop - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), contentTop);
        int contentBottom = contentTop + contentView.getMeasuredHeight();
        // The foot starts at the content's bottom, so a pull-up brings it into view from below.
        loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(), contentBottom + loadmoreView.getMeasuredHeight());
    }

    /**
     * 刷新加载回调接口
     */
    public interface OnRefreshListener {
        /**
         * 刷新操作
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 加载操作
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
