/*
 * Builds an AlertDialog for picking a full date with a DatePicker, or a year with optional month
 * and time-slot wheels made of NumberPickers laid side by side. Which constructor ran decides what
 * OK reports: a non-null picker means the date path, otherwise the wheels are read. The listener
 * can be set any time before OK is pressed; the cancel button only closes the dialog.
 */
package com.selrador.mobile.widget.datewheels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年月日(或年月、年、年与时段)的对话框; 确定后把选中的日期(月为 1-12, 未选的月、日为 1)与时段交给
 * onCommitListener
 */
public class SelectWheelDialog {

    public interface onCommitListener {
        void getDate(int year, int month, int day, int hour, int min, String timeSlot, String timeZone, String zoneDate);
    }

    private final AlertDialog dialog;
    private DatePicker picker;
    private NumberPicker yearPicker, monthPicker, slotPicker;
    private List<String> timeSlots;
    private onCommitListener listener;

    public SelectWheelDialog(Context context, int year, int month, int day) {
        picker = new DatePicker(context);
        // Takes a 1-12 month and turns it into DatePicker's 0-based month; OK adds the 1 back when
        // reporting.
        picker.init(year, month - 1, day, null);
        dialog = create(context, picker);
    }

    /** 选择年月 */
    public SelectWheelDialog(Context context, int year, int month) {
        this(context, year, month, null, null);
    }

    /** 选择年 */
    public SelectWheelDialog(Context context, int year) {
        // Month 0 means no month wheel is built, so OK reports month 1.
        this(context, year, 0, null, null);
    }

    /** 选择年与时段(如季度), 默认选中 timeSlot */
    public SelectWheelDialog(Context context, int year, ArrayList<String> timeSlots, String timeSlot) {
        this(context, year, 0, timeSlots, timeSlot);
    }

    private SelectWheelDialog(Context context, int year, int month, List<String> timeSlots, String timeSlot) {
        LinearLayout layout = new LinearLayout(context);
        // The year wheel spans 100 years on each side of the given year, so 2000 gives 1900 to
        // 2100.
        yearPicker = numberPicker(context, layout, year - 100, year + 100, year);
        if (month > 0) {
            monthPicker = numberPicker(context, layout, 1, 12, month);
        }
        if (timeSlots != null && !timeSlots.isEmpty()) {
            this.timeSlots = timeSlots;
            // The wheel's values are indexes into timeSlots, displayed as the slot strings; a
            // timeSlot not in the list (indexOf gives -1) selects the first slot.
            slotPicker = numberPicker(context, layout, 0, timeSlots.size() - 1, Math.max(0, timeSlots.indexOf(timeSlot)));
            slotPicker.setDisplayedValues(timeSlots.toArray(new String[timeSlots.size()]));
        }
        dialog = create(context, layout);
    }

    private static NumberPicker numberPicker(Context context, LinearLayout layout, int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        layout.addView(p);
        return p;
    }

    private AlertDialog create(Context context, View view) {
        return new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no listener, the OK press only closes the dialog.
                        if (listener == null) return;
                        if (picker != null) {
                            listener.getDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(), 0, 0, null, null, null);
                        } else {
                            // Wheel mode reports day 1; in both modes hour and minute are 0 and
                            // time zone and zone date are null, and the slot is null when no slot
                            // wheel was built.
                            listener.getDate(yearPicker.getValue(), monthPicker == null ? 1 : monthPicker.getValue(), 1, 0, 0,
                                    slotPicker == null ? null : timeSlots.get(slotPicker.getValue()), null, null);
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setDateWheelCommitListener(onCommitListener listener) {
        this.listener = listener;
    }
}
