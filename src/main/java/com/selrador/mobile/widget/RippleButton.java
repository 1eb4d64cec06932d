/*
 * Plain Button subclass; both constructors only hand their arguments to Button, adding no
 * behaviour of their own.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按钮
 */
public class RippleButton extends Button {

    public RippleButton(Context context) {
        super(context);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
