/*
 * Lets an expandable list serve as pullable content: pull-down needs refreshing allowed and the
 * list at its top, pull-up needs loading allowed and the list at its bottom, using the edge checks
 * shared in PullableListView. Both switches start as true.
 */
package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that can be pulled at its top and bottom ends.
 */
public class PullableExpandableListView extends ExpandableListView implements Pullable {
    private boolean isCanRefresh = true;
    private boolean isCanLoad = true;

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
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
        // isAtTop also counts an empty list as at the top, so an empty list can be pulled down.
        return isCanRefresh && PullableListView.isAtTop(this);
    }

    @Override
    public boolean canPullUp() {
        return isCanLoad && PullableListView.isAtBottom(this);
    }
}
