/*
 * Shared waiting dialog held in one static field: show first closes any earlier dialog, then
 * builds a new one through AnimUtils; close dismisses it if showing and forgets it.
 */
package com.selrador.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.selrador.mobile.utils.AnimUtils;

/**
 * 页面共用的等待框: show 打开, close 关闭
 */
public class ProgressDialog {
    private static AlertDialog dialog;

    public static void show(Context context) {
        close();
        try {
            dialog = AnimUtils.getProgressDialog(context, "加载中...");
        } catch (Exception e) {
            e.printStackTrace();
        }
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
