/*
 * An EditText whose style-based setTypeface loads its font from the app's assets instead of using
 * the platform's styled fonts.
 */
package com.selrador.mobile;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class SpdEditText extends EditText {

	public SpdEditText(Context context) {
		super(context);
	}

	public SpdEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


    public void setTypeface(int style){
        String font;
        // Only an exact Typeface.BOLD picks the bold file; any other style, including BOLD_ITALIC
        // and ITALIC, gets the regular file.
        if(style == Typeface.BOLD)
            font = "fonts/HelveticaBold.ttf";
        else 
            font = "fonts/Helvetica.ttf";
        
        // The style is not passed on, so no synthetic bold or italic is added.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
    } 
	
	
}
