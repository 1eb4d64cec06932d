/*
 * Supplies date headers for a sticky-headers RecyclerView of target progress items. initData gives
 * an id to each item that has none: consecutive items with the same taskDate share the id of the
 * run's first item, and an item starting a new date takes its own hashCode. getHeaderId returns
 * that id, so the headers library groups rows by date run, and onBindViewHolder fills the header
 * text from the item's taskDate.
 */
package com.selrador.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.utils.DateFormatUtil;
import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class BigramHeaderAdapter implements StickyHeadersAdapter<BigramHeaderAdapter.ViewHolder> {

    private List<TargetProgressBean> items;

    public BigramHeaderAdapter(List<TargetProgressBean> items) {
        // A null list becomes an empty one here; setData keeps a null as given, and the other
        // methods check for it.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        initData(items);
    }

    public void setData(List<TargetProgressBean> items) {
        this.items = items;
        initData(items);
    }

    /**
     * A header id of 0 counts as unset, and ids already set are kept. For dates A, A, B with no
     * ids, the items get h0, h0, h2, where hN is item N's hashCode. A null taskDate always starts
     * a new id.
     */
    private void initData(List<TargetProgressBean> items) {
        if (items != null && items.size() > 0) {
            TargetProgressBean t = items.get(0);
            if (t.getHeaderId() == 0) {
                t.setHeaderId(t.hashCode());
            }
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i).getHeaderId() == 0) {
                    if (items.get(i - 1).taskDate != null && items.get(i - 1).taskDate.equals(items.get(i).taskDate)) {
                        items.get(i).setHeaderId(items.get(i - 1).getHeaderId());
                    } else {
                        items.get(i).setHeaderId(items.get(i).hashCode());
                    }
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_header, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder headerViewHolder, int position) {
        if (items != null && items.size() > 0) {
            // DateFormatUtil.UTC_HILO splits the date into two strings: index 1 fills dateTime and
            // a non-empty index 0 fills dateTimeMonth.
            String[] dateTime = DateFormatUtil.UTC_HILO(items.get(position).taskDate);
            headerViewHolder.dateTime.setText(dateTime[1]);
            if (!TextUtils.isEmpty(dateTime[0])) {
                headerViewHolder.dateTimeMonth.setText(dateTime[0]);
            }
            // Both fields are made visible first because holders are reused, then hidden again
            // when the previous item has the same header id.
            headerViewHolder.dateTime.setVisibility(View.VISIBLE);
            headerViewHolder.dateTimeMonth.setVisibility(View.VISIBLE);
            if (position > 0 && items.get(position - 1).headerId == items.get(position).headerId) {
                headerViewHolder.dateTime.setVisibility(View.GONE);
                headerViewHolder.dateTimeMonth.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // An empty or null list reports id 0.
        return items != null && items.size() > 0 ? items.get(position).getHeaderId() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTime;
        TextView dateTimeMonth;

        public ViewHolder(View itemView) {
            super(itemView);
            dateTime = (TextView) itemView.findViewById(R.id.dateTime);
            dateTimeMonth = (TextView) itemView.findViewById(R.id.dateTimeMonth);
        }
    }
}
