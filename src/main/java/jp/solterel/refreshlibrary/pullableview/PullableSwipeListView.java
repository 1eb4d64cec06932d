/*
 * Makes a swipe-menu list serve as pullable content: pull-down needs refreshing allowed and the
 * first row shown from its top edge, and pull-up needs loading allowed and the last row shown to
 * its bottom edge. Each switch starts as true.
 */
package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * Swipe-menu list that can be pulled at its top and bottom ends.
 */
public class PullableSwipeListView extends SwipeMenuListView implements Pullable {
    private boolean isCanRefresh = true;
    private boolean isCanLoad = true;

    public PullableSwipeListView(Context context) {
        super(context);
    }

    public PullableSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableSwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsCanRefresh(boolean isCanRefresh) {
        this.isCanRefresh = isCanRefresh;
    }

    public void setIsCanLoad(boolean isCanLoad) {
        this.isCanLoad = isCanLoad;
    }

    @Override
    public boolean canPullDown() {
        // An empty list counts as at both ends.
        return isCanRefresh && PullableListView.isAtTop(this);
    }

    @Override
    public boolean canPullUp() {
        return isCanLoad && PullableListView.isAtBottom(this);
    }
}
