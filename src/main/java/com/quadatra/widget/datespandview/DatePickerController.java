package com.quadatra.widget.datespandview;

/**
 * An interface to communicate with the date picker and the parent Activity.
 */
public interface DatePickerController {
    /**
     * Upper bound for the picker's years; the dialog returns the current year plus two.
     */
    int getMaxYear();

    /**
     * Called on a single tap; the dialog treats this as an incomplete range.
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Called once both ends of a range are chosen.
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
