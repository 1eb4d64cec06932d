package com.selrador.mobile.adapter.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.bean.pay.SearchBankBean;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bank search: one bank name per row.
 */
public class SearchBankAdapter extends BaseAdapter {

    private final Context context;
    private List<SearchBankBean.Items> data = new ArrayList<>();

    public SearchBankAdapter(Context context) {
        this.context = context;
    }

    public List<SearchBankBean.Items> getData() {
        return data;
    }

    /** Replaces the rows (a new search). */
    public void setData(List<SearchBankBean.Items> items) {
        data = items == null ? new ArrayList<SearchBankBean.Items>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** Adds rows at the end (the next page of a search). */
    public void addData(List<SearchBankBean.Items> items) {
        if (items != null) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchBankBean.Items getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = UtilTool.dip2px(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(data.get(position).BankName);
        return tv;
    }
}
