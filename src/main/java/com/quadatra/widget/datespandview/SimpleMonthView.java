/*
 * Draws one month as a grid of seven columns starting on Sunday, under a title and a row of
 * weekday names. setMonth stores the month, works out its first weekday and day count, and asks
 * for a new layout because the row count sets the height. onDraw and onTouchEvent use the same
 * cell arithmetic, so a touched cell maps back to the day drawn there, which goes to the adapter's
 * onDayClick. The range is read from the adapter's shared SelectedDays on each draw.
 */
package com.quadatra.widget.datespandview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Draws one month: its title, the weekday names and the days, with the chosen range marked; a
 * tap on a day goes to the adapter.
 */
class SimpleMonthView extends View {

    /**
     * Column headers in the grid's column order, which starts at Sunday.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#41A0FF");
    private static final int RANGE_COLOR = Color.parseColor("#D9ECFF");

    private final SimpleMonthAdapter adapter;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private final int titleHeight;

    private int year;
    private int month;
    private int firstWeekday;
    private int daysInMonth;
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;

    SimpleMonthView(Context context, SimpleMonthAdapter adapter) {
        super(context);
        this.adapter = adapter;
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (44 * density);
        titleHeight = (int) (40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    void setMonth(int year, int month, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        this.year = year;
        this.month = month;
        this.selectedDays = selectedDays;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Column of day 1, from 0 for Sunday to 6 for Saturday.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysInMonth = CalendarUtils.getDaysInMonth(year, month);
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Day rows, rounded up: a 31-day month starting in column 5 needs (5 + 31 + 6) / 7 = 6
        // rows.
        return (firstWeekday + daysInMonth + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra row is the weekday names under the title.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + rowHeight * (rows() + 1));
    }

    /**
     * 2 for either end of the range, 1 for a day strictly inside a full range, and 0 otherwise,
     * including before any tap.
     */
    private int state(SimpleMonthAdapter.CalendarDay day) {
        if (selectedDays == null || selectedDays.getFirst() == null) {
            return 0;
        }
        SimpleMonthAdapter.CalendarDay first = selectedDays.getFirst();
        SimpleMonthAdapter.CalendarDay last = selectedDays.getLast();
        if (day.compareTo(first) == 0 || (last != null && day.compareTo(last) == 0)) {
            return 2;
        }
        if (last != null && day.compareTo(first) > 0 && day.compareTo(last) < 0) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        textPaint.setColor(Color.parseColor("#333333"));
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight * 0.65f, textPaint);
        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f), titleHeight + rowHeight * 0.6f, textPaint);
        }
        for (int day = 1; day <= daysInMonth; day++) {
            // Cell index counted from the top-left day cell; the row is cell / 7 + 1, which skips
            // the weekday row.
            int cell = firstWeekday + day - 1;
            float left = cellWidth * (cell % 7);
            float top = titleHeight + rowHeight * (cell / 7 + 1);
            int state = state(new SimpleMonthAdapter.CalendarDay(year, month, day));
            if (state != 0) {
                fillPaint.setColor(state == 2 ? SELECTED_COLOR : RANGE_COLOR);
                canvas.drawRect(left, top, left + cellWidth, top + rowHeight, fillPaint);
            }
            textPaint.setColor(state == 2 ? Color.WHITE : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(day), left + cellWidth / 2f, top + rowHeight * 0.6f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Inverse of the drawing: with firstWeekday 3, a tap in the first day row (row 0) at
            // column 3 gives day 1.
            int row = (int) ((event.getY() - titleHeight) / rowHeight) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            int day = row * 7 + column - firstWeekday + 1;
            // The y test rejects taps on the title and the weekday row; the day test rejects the
            // empty cells before day 1 and after the last day.
            if (event.getY() >= titleHeight + rowHeight && column >= 0 && column < 7 && day >= 1 && day <= daysInMonth) {
                adapter.onDayClick(new SimpleMonthAdapter.CalendarDay(year, month, day));
            }
        }
        // Returning true for ACTION_DOWN as well is what lets the view receive the later
        // ACTION_UP.
        return true;
    }
}
