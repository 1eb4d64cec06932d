package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout content for a pull-to-refresh layout. It does not scroll, so it can be pulled
 * down whenever refreshing is allowed; it has no more pages to load.
 */
public class PullableLinearLayout extends LinearLayout implements Pullable {
    private boolean isCanRefresh = true;

    public PullableLinearLayout(Context context) {
        super(context);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanRefresh(boolean isCanRefresh) {
        this.isCanRefresh = isCanRefresh;
    }

    @Override
    public boolean canPullDown() {
        return isCanRefresh;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
