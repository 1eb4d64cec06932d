/*
 * A linear layout that shows a year header with previous and next page controls above a
 * twelve-cell month grid, and reports picks to an OnSelectMonthListener. Construction inflates the
 * layout into this view and binds monthGrid and tvYear. initTimer must then be called to set the
 * shown year and build the MonthAdapter with the given month pre-checked. Checking a cell makes
 * that month the only checked entry, redraws the grid and calls selectMonth. The page controls
 * shift the stored year by one and call selectYear.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class MonthSelectView extends LinearLayout {
    @Bind(R.id.view_common_month_filter_select_layout_month_grid)
    GridView monthGrid;
    @Bind(R.id.view_common_month_filter_select_layout_tv_yearTitle)
    TextView tvYear;

    private OnSelectMonthListener monthListener;
    private MonthAdapter monthAdapter;
    /**
     * Year shown in the header. initTimer sets it and each page click moves it by one, with no
     * bounds.
     */
    private int year;

    public MonthSelectView(Context context) {
        super(context);
        initContentView(context);
    }

    public MonthSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    private void initContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_common_month_filter_select_layout, this);
        // Binding must follow inflation because the bound ids live in the inflated layout. Until
        // initTimer runs, the grid has no adapter and tvYear keeps its layout text.
        ButterKnife.bind(this);
    }

    /**
     * month is 1-based: 3 checks the third cell (index 2), and a value outside 1..12 leaves every
     * cell unchecked. Each call replaces the adapter and drops any earlier selection.
     */
    public void initTimer(int year, int month) {
        this.year = year;
        tvYear.setText(year + "年");

        monthAdapter = new MonthAdapter(month);
        monthGrid.setAdapter(monthAdapter);
    }

    class ViewHolder {
        CheckBox dayCheck;
    }

    /**
     * One grid cell: the 1-based month it shows and whether it is the selected one.
     */
    class MonthModel {
        int month;
        boolean isChecked;

        MonthModel(int month, boolean isChecked) {
            this.month = month;
            this.isChecked = isChecked;
        }

    }

    /**
     * Holds twelve entries, where index i is month i+1, and at most one entry is checked at a
     * time.
     */
    class MonthAdapter extends BaseAdapter {

        List<MonthModel> list = new ArrayList<>();

        public MonthAdapter(int month) {
            for (int i = 0; i < 12; i++) {
                if (i == (month - 1)) {
                    list.add(new MonthModel(i + 1, true));
                } else {
                    list.add(new MonthModel(i + 1, false));
                }
            }
        }

        /**
         * Marks position as the only checked entry and clears all others, then notifies so the
         * grid rebuilds every cell with the new colours. For example, position 4 leaves only month
         * 5 checked.
         */
        private void updateChecked(int position) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).isChecked = true;
                } else {
                    list.get(i).isChecked = false;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // a new item view is inflated every time, the passed-in view is not reused
            final ViewHolder holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_oa_outsign_statistics_month, null);
            // The CheckBox both shows the month label and carries the selection state.
            holder.dayCheck = (CheckBox) view.findViewById(R.id.frag_work_oa_outsign_statistics_month_tv);
            view.setTag(holder);

            holder.dayCheck.setText(list.get(position).month + "月");

            holder.dayCheck.setChecked(list.get(position).isChecked);

            // The checked cell gets the blue circle background with white text. Every other cell
            // gets a white background with gray text.
            if (list.get(position).isChecked) {
                holder.dayCheck.setBackgroundResource(R.drawable.shape_outsign_statistics_circle_blue);
                holder.dayCheck.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.dayCheck.setBackgroundResource(R.color.white);
                holder.dayCheck.setTextColor(getResources().getColor(R.color.common_style_gray_hint_6));
            }

            // The listener is attached after setChecked, so restoring the stored state above does
            // not fire it. Only a change to checked acts: it makes this the single checked entry
            // and reports the 1-based month. Unchecking is ignored.
            holder.dayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        updateChecked(position);
                        if (null != monthListener) {
                            monthListener.selectMonth(list.get(position).month);
                        }
                    }
                }
            });

            return view;
        }
    }

    /**
     * Steps the year back by one, refreshes the header and reports the new year. The month grid
     * and its selection stay as they are.
     */
    @OnClick(R.id.view_common_month_filter_select_layout_ll_pageLeft)
    public void clickBack() {
        --year;
        tvYear.setText(year + "年");
        if (null != monthListener) {
            monthListener.selectYear(year);
        }
    }

    /**
     * Same as clickBack but one year forward, for example 2023 becomes 2024.
     */
    @OnClick(R.id.view_common_month_filter_select_layout_ll_pageRight)
    public void clickNext() {
        ++year;
        tvYear.setText(year + "年");
        if (null != monthListener) {
            monthListener.selectYear(year);
        }
    }

    public void setMonthListener(OnSelectMonthListener monthListener) {
        this.monthListener = monthListener;
    }

    /**
     * selectMonth receives the 1-based month picked in the grid. selectYear receives the year
     * reached after a page click.
     */
    public interface OnSelectMonthListener {
        void selectMonth(int month);
        void selectYear(int year);
    }

}
