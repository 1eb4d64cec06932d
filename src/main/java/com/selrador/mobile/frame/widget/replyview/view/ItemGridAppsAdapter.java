/*
 * Feeds a grid of plus-panel items, each shown as a 48dp icon above a 12sp gray name. Cell views
 * are built in code on first use, and their child views are kept in a ViewHolder tag for reuse.
 * Each bind sets a new click listener that passes the whole current list and the position to the
 * PlusGridViewItemListener.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.listener.PlusGridViewItemListener;

import java.util.ArrayList;

/**
 * “更多”面板的宫格：每格一个图标和名称，点击回调整个列表和位置
 */
public class ItemGridAppsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ItemGridAppBean> dataList;
    private PlusGridViewItemListener listener;

    public ItemGridAppsAdapter(Context context, ArrayList<ItemGridAppBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the whole list and redraws; a null list shows no cells, because getCount treats it
     * as empty.
     */
    public void setDataList(ArrayList<ItemGridAppBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setdiyOnItemClickListener(PlusGridViewItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ItemGridAppBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only newly built cells are set up here; recycled ones keep their layout and only get new
        // data below.
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = dp(8);
            layout.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.icon = new ImageView(context);
            layout.addView(holder.icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.name.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
            layout.addView(holder.name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            convertView = layout;
            convertView.setTag(holder);
        } else {
            // The tag is a ViewHolder, because every view this adapter returns was built in the
            // branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        ItemGridAppBean bean = dataList.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.name.setText(bean.getFuncName());
        // The listener is replaced on every bind because a recycled cell may now show another
        // position; dataList is read at click time, so the listener receives the list set by the
        // latest setDataList.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemOnClick(dataList, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Converts dp to pixels for this context; for example, 48dp is 144px at density 3.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
