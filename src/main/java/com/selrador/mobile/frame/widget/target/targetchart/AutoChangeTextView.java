package com.selrador.mobile.frame.widget.target.targetchart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 显示百分比数字的 TextView，数字可以从 0 滚动到目标值
 */
public class AutoChangeTextView extends TextView {
    private static final DecimalFormat FORMAT = new DecimalFormat("0.##");
    private ValueAnimator animator;

    public AutoChangeTextView(Context context) {
        super(context);
    }

    public AutoChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 直接显示数字，如 35.5 显示为 "35.5%"
     */
    public void setNumber(float number) {
        if (animator != null) {
            animator.cancel();
        }
        setText(FORMAT.format(number) + "%");
    }

    /**
     * 在 duration 毫秒内从 0 变到 number，最后显示准确值
     */
    public void showNumberWithAnimation(final float number, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        setText(FORMAT.format(number) + "%");
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setText(FORMAT.format(animation.getAnimatedFraction() >= 1f ? number : value) + "%");
            }
        });
        animator.start();
    }
}
