/*
 * A BaseAdapter base that silently ignores a request to unregister a null data-set observer
 * instead of passing it to the superclass.
 */
package com.selrador.mobile.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class SpdBaseAdapter extends BaseAdapter {
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
