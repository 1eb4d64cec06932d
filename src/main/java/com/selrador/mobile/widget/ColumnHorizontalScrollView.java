package com.selrador.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * The scrolling row of column tabs: the two shades at its ends show whether more tabs lie beyond
 * the left or the right edge (none shows when all tabs fit on the screen).
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View content;
    private ImageView leftImage;
    private ImageView rightImage;
    private int screenWidth;
    private Activity activity;
    private View parentLayout;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param activity    the screen
     * @param screenWidth width of the screen in pixels
     * @param content     the row of tabs inside this view
     * @param leftImage   shade shown while tabs lie beyond the left edge
     * @param rightImage  shade shown while tabs lie beyond the right edge
     * @param parent      the layout that holds this view and the shades
     */
    public void setParam(Activity activity, int screenWidth, View content, ImageView leftImage,
                         ImageView rightImage, View parent) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.parentLayout = parent;
        post(new Runnable() {
            @Override
            public void run() {
                updateShades(getScrollX());
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades(getScrollX());
    }

    private void updateShades(int scrollX) {
        if (content == null || leftImage == null || rightImage == null) {
            return;
        }
        int visible = getWidth() > 0 ? getWidth() : screenWidth;
        int total = content.getMeasuredWidth();
        if (total <= visible) {
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            return;
        }
        leftImage.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        rightImage.setVisibility(scrollX + visible < total ? View.VISIBLE : View.GONE);
    }
}
