package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * Swipe-menu list that does not scroll itself: it is as tall as all its rows (for use inside a
 * scrolling parent), so it is always at both ends and can be pulled whenever allowed.
 */
public class PullableNotScrollSwipeListView extends SwipeMenuListView implements Pullable {
    private boolean isCanRefresh = true;
    private boolean isCanLoad = true;

    public PullableNotScrollSwipeListView(Context context) {
        super(context);
    }

    public PullableNotScrollSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableNotScrollSwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsCanRefresh(boolean isCanRefresh) {
        this.isCanRefresh = isCanRefresh;
    }

    public void setIsCanLoad(boolean isCanLoad) {
        this.isCanLoad = isCanLoad;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean canPullDown() {
        return isCanRefresh;
    }

    @Override
    public boolean canPullUp() {
        return isCanLoad;
    }
}
