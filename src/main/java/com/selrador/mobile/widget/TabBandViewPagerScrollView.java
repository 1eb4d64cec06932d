/*
 * Tab band following a ViewPager, built on a parent tab band whose first child is read as the row
 * of tabs. After the parent sets up the pager, text tabs get a top icon when the adapter supplies
 * icons, and setTabTips rewrites the tab titles with counts.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的选项卡(com.quadatra 的 TabBandViewPagerScrollView), 另有:
 * 适配器实现 TabIconResInterface 时每个选项卡上方显示图标; setTabTips 在选项卡标题后显示提示数
 */
public class TabBandViewPagerScrollView extends com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView {

    /** 选项卡的图标 */
    public interface TabIconResInterface {
        int getPageSelectedIconResId(int position);
    }

    private ViewPager pager;

    public TabBandViewPagerScrollView(Context context) {
        super(context);
    }

    public TabBandViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewGroup tabs() {
        // Returns null when there is no first child or it is not a ViewGroup, so callers skip
        // their work.
        return getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : null;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        // Kept for setTabTips, which reads the titles from this pager's adapter.
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        ViewGroup tabs = tabs();
        if (adapter instanceof TabIconResInterface && tabs != null) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tabs.getChildAt(i) instanceof TextView) {
                    int res = ((TabIconResInterface) adapter).getPageSelectedIconResId(i);
                    ((TextView) tabs.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
                }
            }
        }
    }

    /**
     * 每个选项卡的提示数, 大于 0 时显示在标题后
     */
    public void setTabTips(int[] tips) {
        ViewGroup tabs = tabs();
        if (tabs == null || pager == null || pager.getAdapter() == null) return;
        PagerAdapter adapter = pager.getAdapter();
        // Stops at the smaller of the tab count and the page count, so extra tabs or pages are
        // left alone.
        for (int i = 0; i < tabs.getChildCount() && i < adapter.getCount(); i++) {
            if (!(tabs.getChildAt(i) instanceof TextView)) continue;
            CharSequence title = adapter.getPageTitle(i);
            String text = title == null ? "" : title.toString();
            if (tips != null && i < tips.length && tips[i] > 0) {
                // Counts above 99 are capped: title A with tip 5 becomes A(5), with tip 150
                // becomes A(99+); zero, negative or missing tips put back the plain title.
                text = text + "(" + (tips[i] > 99 ? "99+" : String.valueOf(tips[i])) + ")";
            }
            ((TextView) tabs.getChildAt(i)).setText(text);
        }
    }
}
