package com.selrador.mobile.widget.expandableswipelistview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list whose child rows can be dismissed (their delete button shows in the row), with
 * the flat-position conversions its callers use.
 */
public class ExpandableSwipeListView extends ExpandableListView {

	/** Row clicks are taken only while true; a pending dismiss sets it back. */
	public boolean itemClickable = true;

	private BaseSwipeListViewListener swipeListViewListener;

	public ExpandableSwipeListView(Context context) {
		super(context);
	}

	public ExpandableSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	/** Dismisses the row at the flat position: the listener removes it from the data. */
	public void dismiss(int position) {
		if (swipeListViewListener != null) {
			swipeListViewListener.onDismiss(new int[] { position });
		}
	}

	/** The flat list position of a child row. */
	public int getGeneralPosition(int groupPosition, int childPosition) {
		return getFlatListPosition(getPackedPositionForChild(groupPosition, childPosition));
	}

	/** {group, child} of a flat list position (child -1 for a group row). */
	public int[] getGroupAndChildPositions(int position) {
		long packed = getExpandableListPosition(position);
		return new int[] { getPackedPositionGroup(packed), getPackedPositionChild(packed) };
	}

	/** Closes the opened rows: rows here show their delete button without being opened. */
	public void closeItems() {
	}

	/** Resets the rows' swipe state after a dismiss (none is kept here). */
	public void resetAll() {
	}
}
