/*
 * Reads the display metrics of the context's resources for screen size and density, and uses them
 * to convert between dp, sp and pixels. It also sizes a ListView to the full height of its rows.
 */
package com.selrador.mobile.utiltools.systemutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 屏幕尺寸和单位换算
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕密度，1dp 对应的像素数
     */
    public static float getPixelPercent(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕的dpi
     */
    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int dp2px(Context context, double dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp results change with it while
        // dp results do not.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * ListView 的高度设为所有条目高度之和（嵌在滚动视图中时使用）
     */
    public static void setTotalHeightofListView(ListView listView, Context context) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured no wider than the screen and with unlimited height, so each reports
        // its full wrapped height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth(context), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row view is made each time (no convertView), so no row reuses the sizes of
            // another.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers, e.g. three 50 px rows with 2 px dividers give 154; an empty
        // adapter gives 0. The list must already have layout params from its parent.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
