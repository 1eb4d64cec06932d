/*
 * Tells a listener when the soft keyboard appears or disappears. On every global layout pass it
 * takes the root view's height minus the bottom of the visible window frame. The constructor hooks
 * itself onto the content view's tree observer, and the callback fires only when the computed
 * height changes.
 */
package com.selrador.mobile.frame.interfaces;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示和隐藏：窗口可见区域的底部与根布局的底部之差即为软键盘高度
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * Starting at -1 makes the first layout pass always report, even a hidden keyboard, because 0
     * differs from -1.
     */
    private int lastKeyboardHeight = -1;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = contentView.getRootView().getHeight();
        // For example, with root 1920: a bottom of 1800 gives 120, which is under 480 and counts
        // as 0. A bottom of 1000 gives 920, which is reported as shown.
        int keyboardHeight = rootHeight - rect.bottom;
        // 高度很小时（如导航栏）不算软键盘
        if (keyboardHeight < rootHeight / 4) {
            keyboardHeight = 0;
        }
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(keyboardHeight > 0, keyboardHeight);
            }
        }
    }
}
