package com.selrador.mobile.widget.expandableswipelistview.swipe;

/**
 * Told by ExpandableSwipeListView when rows are dismissed; override what you need.
 */
public class BaseSwipeListViewListener {

	/**
	 * @param reverseSortedPositions the flat positions of the dismissed rows, highest first
	 */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
