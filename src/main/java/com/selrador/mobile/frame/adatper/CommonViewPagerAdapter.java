/*
 * Pages an array of Views in which a slot may still be null when the pager first asks for it. For
 * such a slot, instantiateItem returns the position as a placeholder. getItemPosition reports
 * placeholders as gone, so a later notifyDataSetChanged makes the pager ask again and attach the
 * real View.
 */
package com.selrador.mobile.frame.adatper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用 View ViewPager 适配器：每一页是数组中的一个 View，数组中的页可以稍后再填入。
 */
public class CommonViewPagerAdapter<T extends View> extends PagerAdapter {
    private T[] views;
    private String type;

    public CommonViewPagerAdapter(T[] views) {
        this.views = views;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views[position];
        if (view == null) {
            // 该页的 View 还未创建，先以位置占位
            return position;
        }
        // A View can have only one parent, so it is detached from any earlier container before it
        // is added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Placeholders were never added to the container, so only real Views are removed.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 占位页在 View 创建后需重建
        return object instanceof View ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
