/*
 * Button that draws with a Helvetica font loaded from the app's assets, choosing the bold file
 * only for Typeface.BOLD. Every constructor applies the font; the three-argument one passes
 * defStyle as the style value, so bold is picked only when defStyle equals Typeface.BOLD.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SPD专用按钮，用于支持Helvetica字体
 */
public class SpdButton extends Button
{
	public SpdButton(Context context)
	{
		super(context);
		setTypeface(Typeface.NORMAL);
	}

	public SpdButton(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		setTypeface(Typeface.NORMAL);
	}

	public SpdButton(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		setTypeface(defStyle);
	}

	public void setTypeface(final int style)
	{
		String path = style == Typeface.BOLD ? "fonts/HelveticaBold.ttf" : "fonts/Helvetica.ttf";
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), path);
		super.setTypeface(font);
	}
}
