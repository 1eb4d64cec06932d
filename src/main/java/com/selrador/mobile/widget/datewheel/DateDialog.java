/*
 * Shows a date picker and, once a date is set, a 24-hour time picker, both starting from a private
 * copy of the initial calendar (the current time when none is given). The chosen date is written
 * into that copy first. Then the hour and the minute go in, with the minute rounded down to the
 * step and seconds set to zero, and the copy is passed to refreshPriorityUI. Cancelling either
 * dialog calls cancel instead, and a null listener is skipped.
 */
package com.selrador.mobile.widget.datewheel;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 选择日期(与时间)的对话框: 选好后把时间交给 PriorityListener.refreshPriorityUI, 取消时调 cancel
 */
public class DateDialog {
    public interface PriorityListener {
        void refreshPriorityUI(Calendar calendar);

        void cancel();
    }

    private final Context context;
    private final Calendar calendar;
    private final int minuteStep;
    private final String title;
    private final PriorityListener listener;

    /**
     * 选完日期再选时间; minuteStep 为分钟的间隔(选中的分钟按它向下取整), 0 为不取整
     */
    public DateDialog(Context context, Calendar initial, int minuteStep, String title, PriorityListener listener) {
        this.context = context;
        // Cloned so that picking never changes the caller's Calendar; milliseconds are carried
        // over from the initial value, since only seconds are zeroed later.
        this.calendar = (Calendar) (initial == null ? Calendar.getInstance() : initial).clone();
        this.minuteStep = minuteStep;
        this.title = title;
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Only year, month (0-based, as Calendar uses it) and day change here; the time
                // picker then opens on the hour and minute the calendar already holds.
                calendar.set(year, month, day);
                TimePickerDialog time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        // Rounds down to the step: with a step of 15, minute 37 becomes 37 - 7 =
                        // 30; a step of zero or less keeps the minute as picked.
                        calendar.set(Calendar.MINUTE, minuteStep > 0 ? minute - minute % minuteStep : minute);
                        calendar.set(Calendar.SECOND, 0);
                        // The same calendar object is passed on every pick, so a listener that
                        // keeps it sees it change if this dialog is shown and used again.
                        if (listener != null) listener.refreshPriorityUI(calendar);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                time.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) listener.cancel();
                    }
                });
                time.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (title != null) dialog.setTitle(title);
        // Cancelling the date dialog ends the flow here, without opening the time picker.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.cancel();
            }
        });
        dialog.show();
    }
}
