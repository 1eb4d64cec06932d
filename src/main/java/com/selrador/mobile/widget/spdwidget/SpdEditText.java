/*
 * Edit field whose constructors keep the default font. Helvetica from the app's assets is applied
 * only when setTypeface(int) is called: the bold file for Typeface.BOLD, the regular file for any
 * other value.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * SPD专用编辑框，用于支持Helvetica字体
 */
public class SpdEditText extends EditText
{
	public SpdEditText(final Context context)
	{
		super(context);
	}

	public SpdEditText(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SpdEditText(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Each call creates a new Typeface from the asset file.
	 */
	public void setTypeface(final int style)
	{
		String path = style == Typeface.BOLD ? "fonts/HelveticaBold.ttf" : "fonts/Helvetica.ttf";
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), path);
		super.setTypeface(font);
	}
}
