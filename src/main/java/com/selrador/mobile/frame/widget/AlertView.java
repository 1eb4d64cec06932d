/*
 * Empty-state view built in code: a vertical, centred LinearLayout with a gray hint TextView above
 * a blue, button-styled TextView. All three constructors run init, so inflating from XML and
 * creating in code give the same children. setContent fills both texts and the button's click
 * listener. The four-argument form can also make the view visible but never hides it.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * 页面无数据时的提示：一行提示文字和一个操作按钮
 */
public class AlertView extends LinearLayout {
    private TextView txtContent;
    private TextView txtButton;

    public AlertView(Context context) {
        this(context, null);
    }

    public AlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // dp converts density-independent units to pixels. For example, 16 at density 2.0 gives 32
        // px of padding on every side.
        int padding = dp(16);
        txtContent = new TextView(getContext());
        txtContent.setGravity(Gravity.CENTER);
        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtContent.setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
        txtContent.setPadding(padding, padding, padding, padding);
        addView(txtContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        txtButton = new TextView(getContext());
        txtButton.setGravity(Gravity.CENTER);
        txtButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtButton.setTextColor(getResources().getColor(R.color.common_style_white));
        txtButton.setBackgroundColor(getResources().getColor(R.color.common_style_blue));
        txtButton.setPadding(dp(24), dp(8), dp(24), dp(8));
        addView(txtButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置提示文字、按钮文字和按钮点击
     */
    public void setContent(String content, String btnText, OnClickListener listener) {
        txtContent.setText(content);
        txtButton.setText(btnText);
        txtButton.setOnClickListener(listener);
    }

    /**
     * @param isShow 是否同时显示本提示
     */
    public void setContent(String content, String btnText, boolean isShow, OnClickListener listener) {
        setContent(content, btnText, listener);
        // Passing false leaves the current visibility unchanged rather than hiding the view.
        if (isShow) {
            setVisibility(View.VISIBLE);
        }
    }

    private int dp(int value) {
        // The cast truncates. For example, 1 dp at density 2.625 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
