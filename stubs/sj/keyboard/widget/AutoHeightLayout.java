// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): a layout that
// watches whether the soft keyboard is up (from the window's visible frame) and tells its subclass
// when it pops, closes or changes height.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public abstract class AutoHeightLayout extends RelativeLayout {
    protected int mSoftKeyboardHeight;
    private boolean softKeyboardPop;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int hidden = root.getHeight() - visible.bottom;
                boolean pop = root.getHeight() > 0 && hidden > root.getHeight() / 4;
                if (pop && !softKeyboardPop) {
                    softKeyboardPop = true;
                    OnSoftPop(hidden);
                } else if (!pop && softKeyboardPop) {
                    softKeyboardPop = false;
                    OnSoftClose();
                }
                if (pop && hidden != mSoftKeyboardHeight) {
                    mSoftKeyboardHeight = hidden;
                    onSoftKeyboardHeightChanged(hidden);
                }
            }
        });
    }

    /**
     * The keyboard bar the subclass inflates is the first child, at the bottom; the one child the
     * layout file gives (the page's content) sits above it.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        int count = getChildCount();
        super.addView(child, index, params);
        if (count == 0) {
            if (child.getId() == View.NO_ID) child.setId(View.generateViewId());
            ((LayoutParams) child.getLayoutParams()).addRule(ALIGN_PARENT_BOTTOM);
        } else if (count == 1) {
            ((LayoutParams) child.getLayoutParams()).addRule(ABOVE, getChildAt(0).getId());
        }
    }

    /**
     * wrap_content: as tall as the bar (and an open panel), not all the room left, which a
     * RelativeLayout with a child at its bottom would take.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (getMeasuredHeight() <= MeasureSpec.getSize(heightMeasureSpec)) {
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    /** The keyboard came up (or a panel took its place) with this height. */
    public void OnSoftPop(int height) {
        mSoftKeyboardHeight = height;
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
