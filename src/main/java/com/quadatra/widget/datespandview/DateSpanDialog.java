/*
 * A bottom-anchored dialog wraps a DayPickerView and acts as its controller. The picker reports
 * single-day taps and completed ranges back here, and a completed range is copied into a
 * DateSpanBean. onCreate inflates the layout, wires the picker and buttons, then either preselects
 * the span from a supplied bean or scrolls to the current month. Any button press dismisses the
 * dialog, and OK hands the bean to the registered listener only once a full range has been
 * reported.
 */
package com.quadatra.widget.datespandview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatra.widget.R;

import java.util.Calendar;

/**
 * Bottom dialog for picking a start and end date.
 */
public class DateSpanDialog extends Dialog implements DatePickerController, View.OnClickListener {
    private DayPickerView dayPickerView;
    private TextView btn_ok, btn_cancel;
    private DateSpanBean dateBean;
    private onSelectedSpanDaysListener listener;
    /**
     * True only after onDateRangeSelected and until the next single-day tap. It starts false even
     * when a bean was supplied, so pressing OK without a fresh range selection shows the toast.
     */
    private boolean isSelected;
    private Context context;

    public DateSpanDialog(Context context) {
        super(context, R.style.WheelDialog);
        this.context = context;
    }

    public DateSpanDialog(Context context, DateSpanBean dateBean) {
        super(context, R.style.WheelDialog);
        this.context = context;
        this.dateBean = dateBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_datespan_dialog);
        // Views must be found and the controller set before initData touches the picker.
        initViews();
        initData();
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialg_wheel_style);
    }

    private void initViews() {
        dayPickerView = (DayPickerView) findViewById(R.id.view_span);
        dayPickerView.setController(this);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    private void initData() {
        if (dateBean != null) {
            dayPickerView.setSelectSpan(dateBean.startYear, dateBean.startMonth, dateBean.startDay, dateBean.endYear, dateBean.endMonth, dateBean.endDay);
            setPosition(dateBean.startMonth);
        } else {
            // Calendar.MONTH is zero-based, so adding one gives a one-based month; March becomes 3
            // and scrolls to position 2.
            int currPosition = Calendar.getInstance().get(Calendar.MONTH) + 1;
            setPosition(currPosition);
        }
    }

    /**
     * Both branches scroll to index currPosition - 1, whenever currPosition is at most the
     * adapter's item count. A larger value leaves the scroll position untouched.
     */
    private void setPosition(int currPosition) {
        int counts = dayPickerView.getAdapter().getItemCount();
        if (currPosition < counts) {
            dayPickerView.scrollToPosition(currPosition - 1);
        } else if (currPosition == counts) {
            dayPickerView.scrollToPosition(counts - 1);
        }

    }

    /**
     * Handed to the picker as its upper year: for current year Y this returns Y + 2.
     */
    @Override
    public int getMaxYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + 2;
    }

    /**
     * A single tap means the range is not complete yet, so OK is blocked until the next range
     * arrives.
     */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        isSelected = false;
    }

    /**
     * getSpanDay yields six ints in order: start year, month and day, then end year, month and
     * day. They are written into the supplied bean itself, so the caller's object is changed in
     * place.
     */
    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        isSelected = true;
        int[] days = CalendarUtils.getSpanDay(selectedDays);
        if (dateBean == null) {
            dateBean = new DateSpanBean();
        }
        dateBean.startYear = days[0];
        dateBean.startMonth = days[1];
        dateBean.startDay = days[2];
        dateBean.endYear = days[3];
        dateBean.endMonth = days[4];
        dateBean.endDay = days[5];
    }


    public static class DateSpanBean {
        public DateSpanBean() {

        }

        public int startYear;
        public int startMonth;
        public int startDay;
        public int endYear;
        public int endMonth;
        public int endDay;

        public DateSpanBean(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
            this.startYear = startYear;
            this.startMonth = startMonth;
            this.startDay = startDay;
            this.endYear = endYear;
            this.endMonth = endMonth;
            this.endDay = endDay;
        }
    }

    /**
     * Dismisses first for either button; only OK goes on to check the selection.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            if (!isSelected) {
                Toast.makeText(context, "请选择完整的起始日期", Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.getSpanDays(dateBean);
                }
            }
        }
    }

    public void setSelectedDaysListener(onSelectedSpanDaysListener listener) {
        this.listener = listener;
    }

    public interface onSelectedSpanDaysListener {
        void getSpanDays(DateSpanBean days);
    }


}
