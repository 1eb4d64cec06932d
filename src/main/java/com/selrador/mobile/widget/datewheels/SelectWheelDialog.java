package com.selrador.mobile.widget.datewheels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * 选择年月日的对话框; 确定后把选中的日期(月为 1-12)交给 onCommitListener
 */
public class SelectWheelDialog {

    public interface onCommitListener {
        void getDate(int year, int month, int day, int hour, int min, String timeSlot, String timeZone, String zoneDate);
    }

    private final AlertDialog dialog;
    private final DatePicker picker;
    private onCommitListener listener;

    public SelectWheelDialog(Context context, int year, int month, int day) {
        picker = new DatePicker(context);
        picker.init(year, month - 1, day, null);
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.getDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(), 0, 0, null, null, null);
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
