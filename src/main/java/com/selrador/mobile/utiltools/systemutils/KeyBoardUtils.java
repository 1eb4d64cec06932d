/*
 * Shows and hides the soft keyboard through InputMethodManager, and guesses whether it is open
 * from the window's visible height. The delayed variant posts to the main looper and focuses the
 * view before asking for the keyboard.
 */
package com.selrador.mobile.utiltools.systemutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示和隐藏
 */
public class KeyBoardUtils {

    /**
     * 隐藏软键盘
     */
    public static void inputLose(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Hiding works through the window token, so the view only needs to be attached to the
            // window that owns the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public static void inputShow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the current state, so calling this while the keyboard is up
            // hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 延时 delayMillis 毫秒后，给 view 焦点并显示软键盘
     */
    public static void inputShow(final Context context, final View view, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                // Focus is requested first because showSoftInput targets the view that has input
                // focus.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }

    /**
     * 软键盘是否显示：窗口可见区域比屏幕矮出一截（大于屏幕高度的1/4）
     */
    public static boolean isSoftInputShown(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        // e.g. a root height of 2000 and a visible bottom of 1200 give 800 > 500, so the keyboard
        // counts as shown; a 100 px navigation bar alone stays below the quarter.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
