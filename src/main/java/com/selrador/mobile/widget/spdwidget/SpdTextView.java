/*
 * Text view base class that keeps the platform font until setTypeface(int) is called. That
 * overload loads the bold Helvetica asset for Typeface.BOLD and the regular one otherwise.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * SPD专用标签，用于支持Helvetica字体
 */
public class SpdTextView extends TextView
{
    public SpdTextView(final Context context)
    {
        super(context);
    }

    public SpdTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SpdTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * A new Typeface is read from assets on every call, and passing it to super replaces any
     * typeface set earlier.
     */
    public void setTypeface(final int style)
    {
        String path = style == Typeface.BOLD ? "fonts/HelveticaBold.ttf" : "fonts/Helvetica.ttf";
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), path);
        super.setTypeface(font);
    }
}
