package com.selrador.mobile.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表适配器基类: 数据 list、每行已建好的视图 cacheView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    /** 已建好的行视图(按位置) */
    public Map<Integer, View> cacheView = new HashMap<Integer, View>();

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /** 换成新的数据并刷新 */
    public void updateListView(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        cacheView.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
