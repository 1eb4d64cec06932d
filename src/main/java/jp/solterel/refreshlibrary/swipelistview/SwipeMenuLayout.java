/*
 * Lays out a row as its content view plus a horizontal strip of buttons placed just past its right
 * edge; mOffset shifts both left together in onLayout. setOffset clamps the offset and requests
 * layout, and animateTo drives setOffset from a ValueAnimator. The list view calls these while it
 * tracks touches. Measuring sets the strip's width, so the menu width is known only after the
 * first measure.
 */
package jp.solterel.refreshlibrary.swipelistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a {@link SwipeMenuListView}: the adapter's own view, with the menu's buttons laid out
 * to its right; sliding the row left by up to the menu's width uncovers them.
 */
class SwipeMenuLayout extends ViewGroup {

    interface OnMenuItemClick {
        void onItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    private View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    private int mPosition;
    /** How far the row is slid left, 0 (closed) to the menu width (open). */
    private int mOffset;
    private ValueAnimator mAnimator;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final OnMenuItemClick listener) {
        super(contentView.getContext());
        Context context = contentView.getContext();
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps count only when the menu is fully open, so a button partly shown during
                    // a slide does nothing.
                    if (listener != null && isOpen()) {
                        listener.onItemClick(SwipeMenuLayout.this, mMenu, index);
                    }
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Content goes in at index 0, ahead of the menu strip, and setContentView keeps that order
        // when it swaps the content.
        setContentView(contentView);
        addView(mMenuView);
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        addView(contentView, 0);
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Measured width, so it is 0 until the first measure; until then isOpen is false and setOffset
     * pins the offset to 0.
     */
    int getMenuWidth() {
        return mMenuView.getMeasuredWidth();
    }

    /**
     * Requires a slide of at least the full menu width, and a menu of width 0 never counts as
     * open.
     */
    boolean isOpen() {
        return mOffset > 0 && mOffset >= getMenuWidth();
    }

    int getOffset() {
        return mOffset;
    }

    /** Moves the row to the given slide, clamped to 0..menu width. */
    void setOffset(int offset) {
        // With a 240-pixel menu, 300 becomes 240 and -20 becomes 0; the offset takes effect only
        // in onLayout, hence the layout request.
        mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        requestLayout();
    }

    void smoothOpenMenu() {
        animateTo(getMenuWidth());
    }

    void smoothCloseMenu() {
        animateTo(0);
    }

    void closeMenu() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setOffset(0);
    }

    /**
     * Cancelling first stops an older animation from overwriting the offset; a row dragged to 100
     * with a 240 menu then opens over the remaining 140 in 200 ms.
     */
    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = mContentView.getLayoutParams();
        // The content uses its fixed layout height when that is positive, otherwise its natural
        // height, and the row takes that height.
        int childHeightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        int height = mContentView.getMeasuredHeight();
        // Measured without a width limit, so the strip is the sum of its buttons' widths, and
        // exactly as tall as the content.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // With width 1080, menu 240 and offset 240, the content spans -240 to 840 and the menu 840
        // to 1080; at offset 0 the menu sits just off the right edge.
        mContentView.layout(-mOffset, 0, width - mOffset, height);
        mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuView.getMeasuredWidth(), height);
    }
}
