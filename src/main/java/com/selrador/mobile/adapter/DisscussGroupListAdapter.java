/*
 * Lists discussion groups by subject, one padded text row each. The list is replaced through
 * setBuilderItems, which does not refresh the view itself.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.bean.others.DiscussionGroupTotal;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组列表: 每行一个讨论组的名称
 */
public class DisscussGroupListAdapter extends BaseAdapter {
    private final Context context;
    private List<DiscussionGroupTotal> items = new ArrayList<DiscussionGroupTotal>();

    public DisscussGroupListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one so getCount never fails; the caller must call
     * notifyDataSetChanged afterwards for the rows to change.
     */
    public void setBuilderItems(List<DiscussionGroupTotal> items) {
        this.items = items == null ? new ArrayList<DiscussionGroupTotal>() : items;
    }

    public List<DiscussionGroupTotal> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels by screen density and cuts off any fraction; at density 2.0
        // this is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(items.get(position).Subject);
        return tv;
    }
}
