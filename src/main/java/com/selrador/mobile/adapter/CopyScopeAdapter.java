/*
 * Shows the copy-scope names as padded text rows, one row per string, reading the given list as it
 * stands.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.utils.UtilTool;

import java.util.List;

/**
 * Rows of the copy-scope screen (抄送范围): one name per row.
 */
public class CopyScopeAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> values;

    public CopyScopeAdapter(Context context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // A null list gives no rows; getItem and getView are only reached with a row to show.
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses any recycled TextView and sets padding and text again each time, since a reused
        // view may hold an older row.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = UtilTool.dip2px(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(values.get(position));
        return tv;
    }
}
