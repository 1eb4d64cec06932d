package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that can be pulled down when its first row is fully shown and pulled up when its last
 * row is; either direction can be switched off.
 */
public class PullableListView extends ListView implements Pullable {
    private boolean isCanRefresh = true;
    private boolean isCanLoad = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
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
        return isCanRefresh && isAtTop(this);
    }

    @Override
    public boolean canPullUp() {
        return isCanLoad && isAtBottom(this);
    }

    /**
     * True when the list is empty or its first row is shown from its top edge.
     */
    static boolean isAtTop(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    /**
     * True when the list is empty or its last row is shown down to its bottom edge.
     */
    static boolean isAtBottom(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() != list.getCount() - 1) {
            return false;
        }
        View last = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
        return last != null && last.getBottom() <= list.getMeasuredHeight() - list.getPaddingBottom();
    }
}
