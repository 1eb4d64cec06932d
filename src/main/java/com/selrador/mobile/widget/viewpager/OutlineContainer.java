package com.selrador.mobile.widget.viewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Written from its callers (PIC4LibraryActivity): a container that holds one page of a
 * JazzyViewPager as its first child.
 */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
