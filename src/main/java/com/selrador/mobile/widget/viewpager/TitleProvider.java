package com.selrador.mobile.widget.viewpager;

// Interface to be implemented by an adapter to a flow indicator.
// Allows a flow indicator to display titles when scrolling.
@Deprecated
public interface TitleProvider {

	/**
	 * Returns the title text the indicator draws for the view at this adapter position.
	 */
	String getTitle(int position);
}
