/*
 * Holds a row layout id and the row data list for a full-height list view; subclasses fill each
 * row in onBind from its position, item and a holder that caches the row's child views.
 */
package com.selrador.mobile.frame.widget.fulllistview;

import java.util.List;

/**
 * NestFullListView 的适配器：每行用 layoutId 生成，由 onBind 填充
 */
public abstract class NestFullListViewAdapter<T> {
    private int layoutId;
    private List<T> datas;

    public NestFullListViewAdapter(int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void onBind(int position, T t, NestFullViewHolder holder);

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getDatas() {
        return datas;
    }
}
