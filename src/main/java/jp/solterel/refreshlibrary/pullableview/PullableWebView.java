/*
 * Lets a web view serve as pullable content, judged by comparing its scroll offset with the page
 * height scaled to pixels, with a switch for each direction.
 */
package jp.solterel.refreshlibrary.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be pulled down when the page is at its top and up when it is at its end.
 */
public class PullableWebView extends WebView implements Pullable {
    private boolean isCanRefresh = true;
    private boolean isCanLoad = true;

    public PullableWebView(Context context) {
        super(context);
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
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
        // A scroll offset of zero means the top of the page is shown.
        return isCanRefresh && getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        // getContentHeight is scaled by display density so it can be compared with the scroll
        // offset in pixels: 1000 at density 2 gives 2000, so an 800 px view is at the end from a
        // scroll of 1200.
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        return isCanLoad && getScrollY() >= contentHeight - getMeasuredHeight();
    }
}
