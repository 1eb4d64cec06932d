/*
 * Wraps one row's view and caches its child views by id, so a found child is looked up with
 * findViewById only once. Each setter fetches a child through getView, applies one property and
 * returns the holder, so calls can be chained.
 */
package com.selrador.mobile.frame.widget.fulllistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * NestFullListView 一行的 ViewHolder，按 id 缓存子 View
 */
public class NestFullViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    public NestFullViewHolder(Context context, View convertView) {
        this.context = context;
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for a type the child is not throws ClassCastException
        // at the caller's assignment, for example setText on an id that belongs to an ImageView.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public NestFullViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public NestFullViewHolder setVisible(int viewId, boolean visible) {
        // Hidden children use GONE, so they take no space in the row instead of leaving a blank
        // gap.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NestFullViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public NestFullViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * View.setTag(int, Object) needs an id resource as key and throws IllegalArgumentException for
     * a plain constant.
     */
    public NestFullViewHolder setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }
}
