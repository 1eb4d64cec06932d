package com.selrador.mobile.widget.viewpager;

// Interface implemented by flow indicators. They allow displaying an
// indicator representing the views in a flow layout.
// Indicators can also listen to scroll events
@Deprecated
public interface FlowIndicator extends ViewFlow.ViewSwitchListener{

	/**
	 * Called with the flow this indicator follows, so it can read positions and titles from it.
	 */
	void setViewFlow(ViewFlow view);
	
	/**
	 * Receives the same four scroll offsets a view gets in onScrollChanged, as new and old
	 * horizontal and vertical values.
	 */
	void onScrolled(int h, int v, int oldh, int oldv);
}
