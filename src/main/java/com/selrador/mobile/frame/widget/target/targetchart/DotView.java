package com.selrador.mobile.frame.widget.target.targetchart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 分页圆点：每页一个点，当前页使用选中的图
 */
public class DotView extends LinearLayout {
    private int normalRes;
    private int selectRes;
    private int currentPage;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param normalRes 普通点的图
     * @param selectRes 当前页点的图
     */
    public void init(int normalRes, int selectRes) {
        this.normalRes = normalRes;
        this.selectRes = selectRes;
    }

    public void setPages(int pages) {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < pages; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        if (currentPage >= pages) {
            currentPage = 0;
        }
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == page ? selectRes : normalRes);
        }
    }
}
