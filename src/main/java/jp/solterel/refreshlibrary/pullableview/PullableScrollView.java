/*
 * Lets a scroll view serve as pullable content, judged from its scroll offset and its first
 * child's height, with a switch for each direction.
 */
package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled down when scrolled to its top and up when scrolled to its end.
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private boolean isCanRefresh = true;
    private boolean isCanLoad = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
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
        // A scroll offset of zero means the top of the child is shown.
        return isCanRefresh && getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        if (!isCanLoad) {
            return false;
        }
        View child = getChildAt(0);
        // The end is reached when the scroll offset reaches child height minus view height: a 2000
        // px child in an 800 px view ends at 1200. A missing child counts as at the end.
        return child == null || getScrollY() >= child.getHeight() - getMeasuredHeight();
    }
}
