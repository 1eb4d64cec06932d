package jp.solterel.refreshlibrary.googlerefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Google-style pull-to-refresh: the support library's SwipeRefreshLayout (its spinner, its
 * OnRefreshListener and setRefreshing), with the style setting its callers make.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    /** The material spinner, the one style this layout draws. */
    public static final int STYLE_MATERIAL = 0;

    private int refreshStyle = STYLE_MATERIAL;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the material spinner exists, so the style is kept but draws the same.
     */
    public void setRefreshStyle(int type) {
        refreshStyle = type;
    }
}
