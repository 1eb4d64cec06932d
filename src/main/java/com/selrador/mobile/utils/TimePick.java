/*
 * Chains two dialogs: picking a date opens a time picker, and the result is written only once a
 * time is set. Both dialogs start at the current date and time, and the time picker uses a 24-hour
 * clock.
 */
package com.selrador.mobile.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期与时间
 */
public class TimePick {

    /**
     * 先选日期再选时间, 选好后显示在 textView 中, 并给 handler 发消息 1(obj 为 "yyyy-MM-dd HH:mm")
     */
    public static void showTextViewTime(final Activity activity, final TextView textView, final Handler handler) {
        // The calendar is read once, when the method is called, so the time dialog starts at that
        // moment's hour and minute, not at the time it opens.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Calendar months count from 0, hence month + 1: a month value of 2 is
                        // written as 03, and hour 9, minute 7 as 09:07.
                        String time = String.format(Locale.getDefault(), "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                        textView.setText(time);
                        // The handler is optional; when it is null, only the text view changes.
                        if (handler != null) {
                            Message msg = handler.obtainMessage(1);
                            msg.obj = time;
                            handler.sendMessage(msg);
                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
