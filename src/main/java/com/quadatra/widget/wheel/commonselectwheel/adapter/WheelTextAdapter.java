package com.quadatra.widget.wheel.commonselectwheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter showing one line of text per item. The item at the given current index starts
 * large (24sp), the others small (14sp); callers resize them later through {@link #getTestViews()}.
 */
public class WheelTextAdapter implements WheelViewAdapter {

    private final Context context;
    private final List<String> list;
    private final int currentIndex;
    private final ArrayList<View> itemViews = new ArrayList<>();

    public WheelTextAdapter(Context context, List<String> list, int currentIndex) {
        this.context = context;
        this.list = list;
        this.currentIndex = currentIndex;
    }

    /**
     * Every item view made so far.
     */
    public ArrayList<View> getTestViews() {
        return itemViews;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? 24 : 14);
            int height = (int) (44 * context.getResources().getDisplayMetrics().density);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            itemViews.add(textView);
        }
        textView.setText(list.get(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    // The list is fixed for the adapter's life, so there is no change to report.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
