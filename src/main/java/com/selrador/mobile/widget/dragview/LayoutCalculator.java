/*
 * Splits the screen width into four icon columns; cellWidth is in pixels, rounded down, so a
 * 1080-pixel width gives 270.
 */
package com.selrador.mobile.widget.dragview;

import android.content.Context;

/**
 * 桌面式工作台的布局: 每页的图标数与图标大小(按屏幕宽度算)
 */
public class LayoutCalculator {
    /** 每页的图标数(4 列 4 行) */
    public static final int iconsPerPage = 16;
    /** 图标格子的宽度(像素) */
    public final int cellWidth;

    public LayoutCalculator(Context context) {
        cellWidth = context.getResources().getDisplayMetrics().widthPixels / 4;
    }
}
