/*
 * Lays out one round View per page in a centered horizontal row, painting the current page's dot
 * dark and the rest light. init must run before setPages, because the size it sets is used only
 * for dots built afterwards.
 */
package com.selrador.mobile.widget.dragview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 翻页的小圆点: 一页一个点, 当前页的点为深色
 */
public class DotView extends LinearLayout {
    private int dotSize;
    private int current;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Default size is 7dp, converted to pixels.
        dotSize = (int) (7 * getResources().getDisplayMetrics().density);
    }

    /** 按布局设置点的大小; pool 为复用视图的池(此处不需要) */
    public void init(LayoutCalculator calculator, Object pool) {
        if (calculator != null) {
            // Grows the dot to a twelfth of the cell width but never shrinks it: a 1080-pixel
            // screen gives 270-pixel cells and 22-pixel dots, unless 7dp is larger.
            dotSize = Math.max(dotSize, calculator.cellWidth / 12);
        }
    }

    public void setPages(int pages) {
        removeAllViews();
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = lp.rightMargin = dotSize / 2;
            addView(dot, lp);
        }
        // Keeps the selection within the new page count: going from 5 pages at page 4 to 3 pages
        // selects page 2; zero pages gives page 0 with no dots.
        setCurrentPage(Math.min(current, Math.max(0, pages - 1)));
    }

    public void setCurrentPage(int page) {
        current = page;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == page ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(d);
        }
    }
}
