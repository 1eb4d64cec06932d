package com.quadatra.widget.datespandview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical list of months for picking a range of days; the months and the choice come from a
 * {@link SimpleMonthAdapter}.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter monthAdapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setController(DatePickerController controller) {
        monthAdapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(monthAdapter);
    }

    /**
     * Shows a range as already chosen; months are one-based.
     */
    public void setSelectSpan(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        monthAdapter.setSelectedDays(new SimpleMonthAdapter.CalendarDay(startYear, startMonth - 1, startDay),
                new SimpleMonthAdapter.CalendarDay(endYear, endMonth - 1, endDay));
    }
}
