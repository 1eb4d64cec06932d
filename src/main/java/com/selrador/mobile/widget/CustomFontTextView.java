/*
 * A TextView that always shows its text in bold.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 提示文字(粗体)
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has read the XML attributes, so bold is added to the typeface set
        // there.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
