/*
 * Builds one list row per DayCountItem, each showing the item's date range and a block of lines,
 * one per title, with seven per-day counts. Titles come from the company's industry type and
 * order-item settings when the adapter is built, and isTypeTrue ties each title index to a fixed
 * OrderType value. The last title is a summary line whose counts are the sums of the lines left
 * visible. setShowItem decides which lines are visible and setItems supplies the data, but built
 * rows are kept per position until notifyDataSetChanged clears them. Tapping a count above zero
 * opens a report for that day and type.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.DayCountItem;
import com.selrador.mobile.bean.others.DayItem;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.widget.spdwidget.NoLineClickSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalReportFormAdapter extends SpdBaseAdapter {

    private final Context mContext;
    private Resources res;
    private List<String> titles;
    private LayoutInflater mInflater;
    private List<DayCountItem> Items;
    /**
     * Visibility flags indexed like the title lines; for industry types 1 to 3 it holds three
     * entries, otherwise it is whatever array the caller passed.
     */
    private boolean[] showItem;
    /**
     * Date part of the most recently built row's start date; fillViewData receives it as a
     * parameter, so each click listener keeps the value of its own row.
     */
    private String startDate;
    /**
     * Built row views keyed by position; getView returns an entry unchanged until
     * notifyDataSetChanged clears the map, and convertView is never used.
     */
    private HashMap<Integer, View> cacheView;
    /**
     * Passed on with every click jump.
     */
    private int userSign;

    public PersonalReportFormAdapter(Context mContext, int user) {
        this.mContext = mContext;
        res = mContext.getResources();
        initTabTitle();
        mInflater = LayoutInflater.from(mContext);
        cacheView = new HashMap<>();
        userSign = user;
    }

    /**
     * Builds the line titles in the order isTypeTrue expects, skipping any Text already present,
     * and every branch ends with the summary title appended last.
     */
    private void initTabTitle() {
        titles = new ArrayList<>();
        // Industry type 1 orders titles as type 15, then 12, then 6 whatever the input order: type
        // 15 goes to the front, type 6 is appended and counted in count6, and type 12 is inserted
        // just before the type 6 entries. Example: input 6 "A", 12 "B", 15 "C" gives [A] with
        // count6 1, then B at index 0 gives [B, A], then C at index 0 gives [C, B, A].
        if (Company.getInstance().IndustryType == 1) {
            List<OrderItem> allItem = CompanyUI_Utils.getOrderItems();
            int count6 = 0;
            for (int i = 0; i < allItem.size(); i++) {
                if (allItem.get(i).OrderType == 15) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(0, allItem.get(i).Text);
                    }
                }
                if (allItem.get(i).OrderType == 12) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(titles.size() - count6, allItem.get(i).Text);
                    }

                }
                if (allItem.get(i).OrderType == 6) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(allItem.get(i).Text);
                        count6++;
                    }
                }
            }
        } else if (Company.getInstance().IndustryType == 2) {
            List<OrderItem> allItem = CompanyUI_Utils.getOrderItems();
            for (int i = 0; i < allItem.size(); i++) {
                if (allItem.get(i).OrderType == 6) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(allItem.get(i).Text);
                    }
                }
                if (allItem.get(i).OrderType == 12) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(allItem.get(i).Text);
                    }

                }
                if (allItem.get(i).OrderType == 15) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(allItem.get(i).Text);
                    }
                }
            }
        } else if (Company.getInstance().IndustryType == 3) {
            List<OrderItem> allItem = CompanyUI_Utils.getOrderItems();
            for (int i = 0; i < allItem.size(); i++) {
                if (allItem.get(i).OrderType == 6) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(0, allItem.get(i).Text);
                    }
                }
                if (allItem.get(i).OrderType == 12) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(allItem.get(i).Text);
                    }

                }
                if (allItem.get(i).OrderType == 15) {
                    if (!titles.contains(allItem.get(i).Text)) {
                        titles.add(allItem.get(i).Text);
                    }
                }
            }
        } else {
            titles.add("拜访");
            titles.add("日志");
            titles.add("签到");
            titles.add("任务");
        }
        titles.add("汇总");
    }

    public List<DayCountItem> getItems() {
        return Items;
    }

    /**
     * Does not clear the row cache; call notifyDataSetChanged afterwards so rows are rebuilt from
     * the new list.
     */
    public void setItems(List<DayCountItem> items) {
        this.Items = items;
    }

    public boolean[] getShowItem() {
        return showItem;
    }

    /**
     * For industry types 1 to 3 the caller's array needs at least four entries: entries 1 to 3
     * become the three line flags and entry 0 is dropped. Other types keep the caller's array
     * itself. The notify call clears the row cache so the new flags apply.
     */
    public void setShowItem(boolean[] showItem) {
        if (Company.getInstance().IndustryType == 1) {
            this.showItem = new boolean[3];
            this.showItem[0] = showItem[1];
            this.showItem[1] = showItem[2];
            this.showItem[2] = showItem[3];
        } else if (Company.getInstance().IndustryType == 2) {
            this.showItem = new boolean[3];
            this.showItem[0] = showItem[1];
            this.showItem[1] = showItem[2];
            this.showItem[2] = showItem[3];
        } else if (Company.getInstance().IndustryType == 3) {
            this.showItem = new boolean[3];
            this.showItem[0] = showItem[1];
            this.showItem[1] = showItem[2];
            this.showItem[2] = showItem[3];
        } else {
            this.showItem = showItem;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Items == null ? 0 : Items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Whether the row at index i belongs to the given order type
    private boolean isTypeTrue(int i, int orderType) {
        boolean result = false;
        // The index-to-type pairs here mirror the title order built in initTabTitle and the flag
        // order in thisLineShow; changing one means changing all three.
        if (Company.getInstance().IndustryType == 1) {
            if ((i == 0 && orderType == 15) || (i == 1 && orderType == 12)
                    || (i == 2 && orderType == 6)) {
                result = true;
            }
        } else if (Company.getInstance().IndustryType == 2) {
            if (i == 0 && orderType == 6 || (i == 1 && orderType == 12) || (i == 2 && orderType == 15)) {
                result = true;
            }
        } else if (Company.getInstance().IndustryType == 3) {
            if (i == 0 && orderType == 6 || (i == 1 && orderType == 12) || (i == 2 && orderType == 15)) {
                result = true;
            }
        } else {
            if ((i == 0 && orderType == 28005) || (i == 1 && orderType == 12)
                    || (i == 2 && orderType == 15) || (i == 3 && orderType == 6)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = cacheView.get(position);
        if (view == null) {
            DayCountItem weekItem = Items.get(position);
            view = mInflater.inflate(R.layout.personal_form_list_item, null);
            TextView start_end_text = (TextView) view
                    .findViewById(R.id.start_end_text);

            // Keeps only the text before the first space of each formatted date, dropping the time
            // part; an empty result is left as it is.
            startDate = DateFormatUtil.UTCtimeTranslateNoneMill(weekItem.StartDate);
            String endDate = DateFormatUtil.UTCtimeTranslateNoneMill(weekItem.EndDate);
            if (!TextUtils.isEmpty(startDate)) {
                startDate = startDate.split(" ")[0];
            }
            if (!TextUtils.isEmpty(endDate)) {
                endDate = endDate.split(" ")[0];
            }
            start_end_text.setText(startDate + "~" + endDate);

            int showCount = 0;// visible rows; the summary row is hidden when only one is shown
            // Every title gets its own inflated line, added to the row's container in title order,
            // so line index i matches title index i.
            for (int i = 0; i < titles.size(); i++) {
                View itemView = mInflater.inflate(R.layout.personal_form_line_item, null);
                LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
                linear.addView(itemView);
                TextView title;
                // Only the first DayItem whose OrderType matches this index fills the line; a line
                // with no match keeps the layout's default texts and gets no click listeners.
                for (int j = 0; j < weekItem.getItems().size(); j++) {
                    DayItem dayItem = weekItem.getItems().get(j);
                    final int orderType = dayItem.OrderType;
                    if (isTypeTrue(i, orderType)) {
                        fillViewData(itemView, startDate, dayItem);
                        break;
                    }
                }

                // Visibility is set only for indexes covered by showItem; a line beyond its
                // length, or any line while showItem is still null, stays visible and is not
                // counted in showCount.
                if (showItem != null && i < showItem.length) {
                    if (showItem[i]) {
                        showCount++;
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                }
                title = (TextView) itemView.findViewById(R.id.title);
                title.setText(titles.get(i));
                // The last title is the summary line, filled by fillCollectData rather than by a
                // DayItem match; it is hidden when exactly one line was counted as shown, since
                // its totals would equal that line.
                if (i == titles.size() - 1) {
                    fillCollectData(itemView, weekItem);
                    title.setTextColor(Color.BLACK);
                    if (showCount == 1) {
                        itemView.setVisibility(View.GONE);
                    }
                }
            }
            cacheView.put(position, view);
        }
        return view;
    }

    /**
     * Adds up, per day column, the counts of every DayItem whose line is shown, then writes the
     * seven totals in black. Each DayItem needs at least seven day counts. Example: shown items
     * with counts 1,0,2,... and 3,4,0,... give totals 4,4,2,...; a hidden item adds nothing.
     */
    private void fillCollectData(View itemView, DayCountItem weekItem) {
        TextView week1;
        TextView week2;
        TextView week3;
        TextView week4;
        TextView week5;
        TextView week6;
        TextView week7;
        week1 = (TextView) itemView.findViewById(R.id.week1);
        week2 = (TextView) itemView.findViewById(R.id.week2);
        week3 = (TextView) itemView.findViewById(R.id.week3);
        week4 = (TextView) itemView.findViewById(R.id.week4);
        week5 = (TextView) itemView.findViewById(R.id.week5);
        week6 = (TextView) itemView.findViewById(R.id.week6);
        week7 = (TextView) itemView.findViewById(R.id.week7);
        ArrayList<TextView> tvs = new ArrayList<>();
        tvs.add(week1);
        tvs.add(week2);
        tvs.add(week3);
        tvs.add(week4);
        tvs.add(week5);
        tvs.add(week6);
        tvs.add(week7);
        int[] monthCount = new int[7];
        for (int i = 0; i < weekItem.getItems().size(); i++) {
            DayItem dataItem = weekItem.getItems().get(i);
            // Only types whose line is shown are summed.
            if (thisLineShow(dataItem.OrderType)) {
                for (int j = 0; j < 7; j++) {
                    monthCount[j] = monthCount[j] + dataItem.getDayCount().get(j);
                }
            }
        }
        for (int i = 0; i < monthCount.length; i++) {
            tvs.get(i).setText(String.valueOf(monthCount[i]));
            tvs.get(i).setTextColor(Color.BLACK);
        }
    }

    /**
     * Has a side effect: it fills the showItem field with all true when it is null, which changes
     * what later getView calls see.
     */
    private boolean thisLineShow(int orderType) {
        boolean result = false;
        // Each branch maps OrderType to the same flag index that isTypeTrue gives its line, so
        // hiding a line also drops it from the summary.
        if (Company.getInstance().IndustryType == 1) {
            if (showItem == null) {
                showItem = new boolean[]{true, true, true};
            }
            if ((orderType == 15 && showItem[0]) ||
                    (orderType == 12 && showItem[1]) ||
                    (orderType == 6 && showItem[2])) {
                result = true;
            }
        } else if (Company.getInstance().IndustryType == 2) {
            if (showItem == null) {
                showItem = new boolean[]{true, true, true};
            }
            if ((orderType == 12 && showItem[1]) ||
                    (orderType == 15 && showItem[2]) ||
                    (orderType == 6 && showItem[0])) {
                result = true;
            }
        } else if (Company.getInstance().IndustryType == 3) {
            if (showItem == null) {
                showItem = new boolean[]{true, true, true};
            }
            if ((orderType == 12 && showItem[1]) ||
                    (orderType == 15 && showItem[2]) ||
                    (orderType == 6 && showItem[0])) {
                result = true;
            }
        } else {
            // Other industry types get four flags, one per fixed title before the summary.
            if (showItem == null) {
                showItem = new boolean[]{true, true, true, true};
            }
            if ((orderType == 28005 && showItem[0]) ||
                    (orderType == 12 && showItem[1]) ||
                    (orderType == 15 && showItem[2]) ||
                    (orderType == 6 && showItem[3])) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Writes each day count into week1 to week7 in order, so the count list must not exceed seven
     * entries; only counts above zero get a click listener.
     */
    private void fillViewData(View itemView, final String startDate, final DayItem dayItem) {
        TextView week1;
        TextView week2;
        TextView week3;
        TextView week4;
        TextView week5;
        TextView week6;
        TextView week7;
        week1 = (TextView) itemView.findViewById(R.id.week1);
        week2 = (TextView) itemView.findViewById(R.id.week2);
        week3 = (TextView) itemView.findViewById(R.id.week3);
        week4 = (TextView) itemView.findViewById(R.id.week4);
        week5 = (TextView) itemView.findViewById(R.id.week5);
        week6 = (TextView) itemView.findViewById(R.id.week6);
        week7 = (TextView) itemView.findViewById(R.id.week7);
        ArrayList<TextView> tvs = new ArrayList<>();
        tvs.add(week1);
        tvs.add(week2);
        tvs.add(week3);
        tvs.add(week4);
        tvs.add(week5);
        tvs.add(week6);
        tvs.add(week7);
        for (int i = 0; i < dayItem.getDayCount().size(); i++) {
            int count = dayItem.getDayCount().get(i);
            tvs.get(i).setText(String.valueOf(count));
            // Column index, used as the day offset from the row's start date.
            final int month = i;
            if (count > 0) {
                tvs.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reads year, month and day from fixed character positions of the
                            // start date text, then adds the column index to the day. Example: a
                            // day part of 10 in column 2 gives day 12, and the two calls below
                            // build that day's bounds at 00:00:00 and 23:59:59 for the jump.
                            int tempYear = Integer.valueOf(startDate.substring(0, 4));
                            int tempMonth = Integer.valueOf(startDate.substring(5, 7));
                            int tempDate = Integer.valueOf(startDate.substring(8, 10)) + month;
                            NoLineClickSpan.jumpVisitReportForm(DateFormatUtil.getCurrentDateByUTC(tempYear, tempMonth, tempDate, 0, 0, 0),
                                    DateFormatUtil.getCurrentDateByUTC(tempYear, tempMonth, tempDate, 23, 59, 59),
                                    userSign, mContext, String.valueOf(dayItem.OrderType), "@");
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }
    }

    /**
     * Clearing the cache first makes the next getView for each position rebuild its row from the
     * current Items and showItem.
     */
    @Override
    public void notifyDataSetChanged() {
        cacheView.clear();
        super.notifyDataSetChanged();
    }
}
