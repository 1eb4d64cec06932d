/*
 * Centred toast whose view is a text view, with an optional icon above its text.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义消息提示框: 图标在上, 文字在下
 */
public class TipsToast extends Toast {

	private TextView mText;

	public TipsToast(Context context) {
		super(context);
	}

	/**
	 * Builds the only view the toast uses; setIcon and setText act on its text view, so call them
	 * on toasts made here.
	 */
	public static TipsToast makeText_3(Context context, int resId, int duration) {
		TipsToast toast = new TipsToast(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		toast.mText = new TextView(context);
		toast.mText.setGravity(Gravity.CENTER);
		toast.mText.setText(resId);
		layout.addView(toast.mText);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		return toast;
	}

	public void setIcon(int iconResId) {
		// The icon goes in the top compound drawable slot, above the text.
		mText.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
	}

	@Override
	public void setText(int resId) {
		mText.setText(resId);
	}
}
