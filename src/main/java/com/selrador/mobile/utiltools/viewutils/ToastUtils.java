/*
 * Shows short messages through one reused Toast, so a new message replaces the visible one instead
 * of queueing behind it.
 */
package com.selrador.mobile.utiltools.viewutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    public static void showToast(Context mContext,
                                 String string, final int... LENGTH) {
        // A null context or an empty message shows nothing.
        if (mContext == null || TextUtils.isEmpty(string)) {
            return;
        }
        if (mToast == null) {
            // Built on the application context, so the static toast keeps no reference to the
            // caller's context. The duration is the first vararg if one is given, else
            // LENGTH_SHORT, and extra values are ignored.
            mToast = Toast.makeText(
                    mContext.getApplicationContext(),
                    string,
                    LENGTH != null && LENGTH.length > 0 ? LENGTH[0]
                            : Toast.LENGTH_SHORT);
        } else {
            // On reuse, both text and duration are updated before show.
            mToast.setText(string);
            mToast.setDuration(LENGTH != null && LENGTH.length > 0 ? LENGTH[0]
                    : Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
