/*
 * A progress dialog with a message, defaulting to a loading text.
 */
package com.selrador.mobile.widget;

import android.content.Context;

/**
 * 带文字的等待框
 */
@SuppressWarnings("deprecation")
public class LoadingDialog extends android.app.ProgressDialog {

    public LoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // Touches outside do not close it, but the back key still can.
        setCanceledOnTouchOutside(false);
    }
}
