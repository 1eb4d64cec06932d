package com.selrador.mobile.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻页适配器基类: 每页一项数据, 子类在 instantiateItem 中建页面
 */
public abstract class MyBasePagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> list;

    public MyBasePagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
