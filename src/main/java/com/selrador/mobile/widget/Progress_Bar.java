/*
 * Shared progress dialog kept in one static field, so only one is open at a time: show replaces
 * any open one, setText and setCancelAble change the open one, close dismisses it.
 */
package com.selrador.mobile.widget;

import android.content.Context;

/**
 * 页面共用的进度框: show 打开, setText 改文字, close 关闭
 */
public class Progress_Bar {
    private static android.app.ProgressDialog dialog;

    @SuppressWarnings("deprecation")
    public static void show(Context context) {
        close();
        try {
            dialog = new android.app.ProgressDialog(context);
            dialog.setMessage("...");
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the field is cleared, so later setText, setCancelAble and close calls do
            // nothing.
            dialog = null;
        }
    }

    public static void setText(String text) {
        if (dialog != null) dialog.setMessage(text);
    }

    public static void setCancelAble(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public static void close() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }
}
