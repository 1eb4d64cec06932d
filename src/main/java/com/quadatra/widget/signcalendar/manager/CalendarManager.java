package com.quadatra.widget.signcalendar.manager;

import android.support.annotation.NonNull;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a collapsible calendar: the chosen day, the allowed range of days, and what is shown,
 * a whole month or the one week, with paging to the previous or next month or week.
 */
public class CalendarManager {

    public enum State {
        MONTH, WEEK
    }

    private State state;
    private LocalDate selected;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    /** First day of the month shown (MONTH), or Monday of the week shown (WEEK). */
    private LocalDate active;
    private final Formatter formatter = new Formatter() {
        private final String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

        @Override
        public String getDayName(@NonNull LocalDate day) {
            return names[day.getDayOfWeek() - 1];
        }

        @Override
        public String getHeaderText(int index, @NonNull LocalDate day, @NonNull LocalDate day2) {
            LocalDate shown = index == State.WEEK.ordinal() ? day.plusDays(3) : day;
            return shown.getYear() + "年" + shown.getMonthOfYear() + "月";
        }
    };

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        showUnitOf(selected);
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public State getState() {
        return state;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    private void showUnitOf(LocalDate date) {
        active = state == State.MONTH ? date.withDayOfMonth(1) : date.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    public boolean isInRange(LocalDate date) {
        return (minDate == null || !date.isBefore(minDate)) && (maxDate == null || !date.isAfter(maxDate));
    }

    /**
     * Chooses a day within the range; false when it is out of range or already chosen.
     */
    public boolean selectDay(LocalDate date) {
        if (!isInRange(date) || date.equals(selected)) {
            return false;
        }
        selected = date;
        return true;
    }

    /**
     * Switches between month and week; the week shown is the chosen day's week when that day is in
     * the month shown, else the month's first week.
     */
    public void toggleView() {
        if (state == State.MONTH) {
            state = State.WEEK;
            boolean selectedShown = selected.getYear() == active.getYear()
                    && selected.getMonthOfYear() == active.getMonthOfYear();
            showUnitOf(selectedShown ? selected : active);
        } else {
            state = State.MONTH;
            showUnitOf(active.plusDays(3));
        }
    }

    private LocalDate unitEnd() {
        return state == State.MONTH ? active.dayOfMonth().withMaximumValue() : active.plusDays(6);
    }

    public boolean hasNext() {
        return maxDate == null || unitEnd().isBefore(maxDate);
    }

    public boolean hasPrev() {
        return minDate == null || active.isAfter(minDate);
    }

    public void next() {
        if (hasNext()) {
            active = state == State.MONTH ? active.plusMonths(1) : active.plusWeeks(1);
        }
    }

    public void prev() {
        if (hasPrev()) {
            active = state == State.MONTH ? active.minusMonths(1) : active.minusWeeks(1);
        }
    }

    public String getHeaderText() {
        return formatter.getHeaderText(state.ordinal(), active, unitEnd());
    }

    /**
     * True when the day belongs to the month or week shown (not a filler day of a neighbour month).
     */
    public boolean isInActiveUnit(LocalDate date) {
        return state == State.WEEK || date.getMonthOfYear() == active.getMonthOfYear();
    }

    /**
     * The weeks to draw, Monday first: every week touching the month, or the one week.
     */
    public List<List<LocalDate>> getWeeks() {
        List<List<LocalDate>> weeks = new ArrayList<>();
        LocalDate monday = active.withDayOfWeek(DateTimeConstants.MONDAY);
        LocalDate end = unitEnd();
        while (!monday.isAfter(end)) {
            List<LocalDate> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                week.add(monday.plusDays(i));
            }
            weeks.add(week);
            monday = monday.plusWeeks(1);
        }
        return weeks;
    }
}
