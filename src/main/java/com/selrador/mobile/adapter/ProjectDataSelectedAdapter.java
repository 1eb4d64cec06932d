/*
 * Shows the chosen projects by name alone, one row per item of the list given to the constructor.
 * Rows use a layout that also holds a checkbox and a clear icon. Each row's tag keeps a holder, so
 * recycled rows skip the view lookups.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

public class ProjectDataSelectedAdapter extends SpdBaseAdapter {

	private LayoutInflater mInflater;
	private List<ProjectDataItems> list;
	private Context mContext;

	@SuppressLint("UseSparseArrays")
	public ProjectDataSelectedAdapter(Context context, List<ProjectDataItems> list) {
		super();

		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderMasterDataSelectedAdapter viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_zero_item, null);
			viewHolder = new ViewHolderMasterDataSelectedAdapter();
			viewHolder.cb_select_holder = (CheckBox) (convertView.findViewById(R.id.cb_select_view_zero_item));
			viewHolder.tv_childName = (TextView) (convertView.findViewById(R.id.tv_childName));
			viewHolder.iv_clear_text = (ImageView) convertView.findViewById(R.id.iv_clear_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderMasterDataSelectedAdapter) convertView.getTag();
		}
		// The layout carries a checkbox that this list never uses, so it is hidden on every bind,
		// including on recycled rows.
		UtilTool.hideView(viewHolder.cb_select_holder);
		ProjectDataItems m = list.get(position);
		viewHolder.tv_childName.setText(m.getPrjName());
		// 返回视图对象
		return convertView;
	}

	/**
	 * Caches the three views of a row, so a reused convertView can be bound again without
	 * searching its hierarchy.
	 */
	public class ViewHolderMasterDataSelectedAdapter {

		public CheckBox cb_select_holder;

		public TextView tv_childName;

		public ImageView iv_clear_text;
	}
}
