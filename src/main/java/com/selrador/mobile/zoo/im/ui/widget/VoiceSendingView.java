/*
 * Builds in code a rounded, tinted box holding an icon above a line of white text, and switches it
 * between two looks. showRecording sets a dark tint, a microphone and an endless pulsing fade.
 * showCancel stops the fade and shows a red tint with a close icon. The view never hides itself,
 * so the caller shows and hides it and calls release.
 */
package com.selrador.mobile.zoo.im.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The box shown over the chat while a voice message is being recorded: a pulsing microphone while
 * recording, and a cancel sign while the finger is slid up to cancel.
 */
public class VoiceSendingView extends LinearLayout {

    private final ImageView icon;
    private final TextView tip;
    /**
     * One drawable is kept as the background, so each state only changes its colour instead of
     * building a new one.
     */
    private final GradientDrawable background = new GradientDrawable();

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        background.setCornerRadius(dp(8));
        setBackground(background);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(dp(64), dp(64)));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setPadding(0, dp(8), 0, 0);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to pixels and truncates; 16 dp at density 1.5 gives 24 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void showRecording() {
        // Alpha 0x99 makes the black about 60% opaque, so the chat shows through.
        background.setColor(0x99000000);
        icon.setImageResource(android.R.drawable.ic_btn_speak_now);
        tip.setText("手指上滑，取消发送");
        // Fades between full and 30% opacity over 600 ms, reversing each time, so the icon pulses
        // until clearAnimation.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        icon.startAnimation(pulse);
    }

    public void showCancel() {
        // The pulse is cleared first, or the cancel icon would keep fading.
        icon.clearAnimation();
        background.setColor(0xCCB22222);
        icon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        tip.setText("松开手指，取消发送");
    }

    public void release() {
        // Call this when the box goes away, or the endless pulse keeps running.
        icon.clearAnimation();
    }
}
