/*
 * Supplies NineGridlayout with a cell count and a view for each cell, reusing the view already at
 * that position when one is passed in; getUrl, getItem and getItemId expose the data behind each
 * cell.
 */
package com.selrador.mobile.frame.widget.ninegridview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 九宫格图片的适配器
 */
public abstract class NineGridAdapter {
    protected Context context;
    protected List list;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    /**
     * @param view 可复用的原有 View，可能为 null
     */
    public abstract View getView(int position, View view);
}
