/*
 * Feeds one month per row to the picker list and owns the chosen range. Rows run from January of
 * the year at construction, and each position maps to a year and a zero-based month. Every
 * SimpleMonthView gets the same SelectedDays object, so each draws the current range. Taps come
 * from the month views through onDayClick, which updates the range, tells the controller and
 * redraws every row.
 */
package com.quadatra.widget.datespandview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * One month per row, from January of this year to December of the controller's last year. A first
 * tap on a day starts a range, the next tap ends it (the earlier of the two days is the start).
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    /**
     * A day; month is zero-based as in {@link Calendar}.
     */
    public static class CalendarDay implements Comparable<CalendarDay> {
        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public int compareTo(CalendarDay other) {
            if (year != other.year) {
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            return day < other.day ? -1 : (day == other.day ? 0 : 1);
        }
    }

    /**
     * The two ends of a range; last stays null until the second tap.
     */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        ViewHolder(SimpleMonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    private final Context context;
    private final DatePickerController controller;
    private final int firstYear;
    /**
     * One instance shared by every month view; a change shows in each row once it redraws.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        // Fixed at creation, so the first row stays the same even if the year changes while the
        // adapter exists.
        firstYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(context, this);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 14, for example, becomes firstYear + 1 and month 2, which is March of the next
        // year.
        holder.monthView.setMonth(firstYear + position / 12, position % 12, selectedDays);
    }

    @Override
    public int getItemCount() {
        // Twelve rows per year, counting both ends: a maxYear equal to this year gives 12 rows,
        // and one year later gives 24.
        return (controller.getMaxYear() - firstYear + 1) * 12;
    }

    void onDayClick(CalendarDay day) {
        // Second tap of a range: the earlier day becomes first, and tapping the start day again
        // gives a one-day range because compareTo returns 0.
        if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            if (day.compareTo(selectedDays.getFirst()) < 0) {
                selectedDays.setLast(selectedDays.getFirst());
                selectedDays.setFirst(day);
            } else {
                selectedDays.setLast(day);
            }
            controller.onDateRangeSelected(selectedDays);
        } else {
            // First tap, or any tap after a full range, starts over; the controller receives the
            // month zero-based.
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
            controller.onDayOfMonthSelected(day.year, day.month, day.day);
        }
        // All rows redraw, because the range may cover months other than the one tapped.
        notifyDataSetChanged();
    }

    /**
     * Marks a whole range as chosen; months are zero-based.
     */
    void setSelectedDays(CalendarDay first, CalendarDay last) {
        selectedDays.setFirst(first);
        selectedDays.setLast(last);
        // Months here are zero-based, so callers with one-based months subtract one first.
        notifyDataSetChanged();
    }
}
