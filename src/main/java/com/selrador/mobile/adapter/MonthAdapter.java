/*
 * Gives twelve grid cells for the months 1 to 12 and highlights the one equal to currentMonth.
 * setCurrentMonth only stores the value; the grid shows it after the next refresh.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.utils.UtilTool;

/**
 * The twelve months of a year as grid cells ("1月" .. "12月"); the current month (1..12) is
 * highlighted.
 */
public class MonthAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Counts from 1; a value outside 1..12 highlights no cell.
     */
    private int currentMonth;

    public MonthAdapter(Context context, int currentMonth) {
        this.context = context;
        this.currentMonth = currentMonth;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // Positions start at 0, so position 2 gives month 3.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = UtilTool.dip2px(context, 8);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText((position + 1) + "月");
        // With currentMonth 3, only position 2 gets white text on blue.
        boolean current = position + 1 == currentMonth;
        tv.setTextColor(current ? Color.WHITE : Color.DKGRAY);
        tv.setBackgroundColor(current ? Color.rgb(0x33, 0x99, 0xff) : Color.TRANSPARENT);
        return tv;
    }
}
