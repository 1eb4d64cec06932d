package com.quadatra.widget.signcalendar.manager;

import android.support.annotation.NonNull;

import org.joda.time.LocalDate;

/**
 * Formatter for {@link LocalDate} dates in the calendar
 */
public interface Formatter {

    /**
     * Formats Day of the Week from LocalDate
     *
     * @param day DateTime used when formatting day text
     * @return The name of the day
     */
    String getDayName(@NonNull LocalDate day);

    /**
     * Builds the header text for the given index and date range
     *
     * @param index position of the header
     * @param day   first date
     * @param day2  second date
     * @return The header text
     */
    String getHeaderText(int index,@NonNull LocalDate day, @NonNull LocalDate day2);
}
