/*
 * Plain EditText subclass adding only a code-only constructor.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.widget.EditText;

public class EmoticonsEditText extends EditText {

	public EmoticonsEditText(Context context) {
		super(context);
	}
}
