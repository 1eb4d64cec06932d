package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter over a list of objects; each row's view is kept in cacheView by position.
 */
public abstract class BaseObjectListAdapter extends SpdBaseAdapter {

	protected Context mContext;
	protected List<?> mDates;
	protected Map<Integer, View> cacheView = new HashMap<Integer, View>();

	public BaseObjectListAdapter(Context mContext, List<?> datas) {
		this.mContext = mContext;
		this.mDates = datas;
	}

	@Override
	public int getCount() {
		return mDates == null ? 0 : mDates.size();
	}

	@Override
	public Object getItem(int position) {
		return mDates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shows the given list.
	 */
	public void updateListView(List<?> datas) {
		this.mDates = datas;
		notifyDataSetChanged();
	}
}
