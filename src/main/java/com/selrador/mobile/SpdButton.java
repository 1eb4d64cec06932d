/*
 * Button that draws its text in a Helvetica font loaded from the app's assets, using the bold file
 * when the style value is Typeface.BOLD.
 */
package com.selrador.mobile;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class SpdButton extends Button{
	

	public SpdButton(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(defStyle);
	}


	public SpdButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(0);
	}


	public SpdButton(Context context) {
		super(context);
		setTypeface(0);
	}
	
	/**
	 * Only a value equal to Typeface.BOLD selects the bold file; the two shorter constructors pass
	 * 0 and so get the regular one. The font is loaded from assets on each call.
	 */
	public void setTypeface(int defStyle){
		String font="fonts/Helvetica.ttf";
		if(defStyle==Typeface.BOLD){
			font="fonts/HelveticaBold.ttf";
		}
		Typeface mFont = Typeface.createFromAsset(getContext().getAssets(),font);
		super.setTypeface(mFont);
	}

}
