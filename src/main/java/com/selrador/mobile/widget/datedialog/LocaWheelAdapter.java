package com.selrador.mobile.widget.datedialog;

import com.selrador.mobile.adapter.WheelAdapter;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class LocaWheelAdapter<T> implements WheelAdapter {
	
	/** The default items length */
	public static final int DEFAULT_LENGTH = -1;
	
	// items
	private T items[];
	// length
	private int length;
	
	/**
	 * Contructor
	 * @param items the items
	 * @param length the max items length
	 */
	public LocaWheelAdapter(T items[], int length) {
		this.items = items;
		this.length = length;
	}
	
	/**
	 * Constructor
	 * @param items the items
	 */
	public LocaWheelAdapter(T items[]) {
		// Only the items are set, so the maximum length stays 0 rather than DEFAULT_LENGTH; use
		// the two-argument constructor to pass DEFAULT_LENGTH explicitly.
		this.items = items;
	}
	
	@Override
	public String getItem(int index) {
		// An out-of-range index yields null instead of throwing; an in-range null element still
		// throws from toString().
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
	
	@Override
	public int getMaximumLength() {
		return length;
	}
}
