/*
 * Shows a list dialog and reports one result to the listener: the index of the tapped item, or -1
 * when the dialog is cancelled with back or a touch outside.
 */
package com.quadatra.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A list of choices in a dialog; the chosen index, or -1 when the dialog is cancelled, goes to
 * the listener.
 */
public class MenuDialog {

    public interface onItemClickListener {
        void click(int index);
    }

    public static void showMenu(Context context, String title, String[] items, final onItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing is not cancelling, so onCancel does not also report -1 after a
                // choice.
                dialog.dismiss();
                if (listener != null) {
                    listener.click(which);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.click(-1);
                }
            }
        });
        AlertDialog dialog = builder.create();
        // A touch outside counts as a cancel and reaches the listener as -1.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
