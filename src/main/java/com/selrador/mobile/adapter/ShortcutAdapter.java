/*
 * Lists work modules as check boxes and keeps their checked state in one static map keyed by row
 * position. Each new adapter replaces that map with false for every row, so the last adapter
 * created owns the state. Other code reads and changes it through getIsSelected, and getView shows
 * whatever the map holds.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.selrador.mobile.bean.WorkModule;

import java.util.HashMap;
import java.util.List;

/**
 * 快捷方式: 每行一个可勾选的模块, 勾选状态按行号存在 getIsSelected() 里
 */
public class ShortcutAdapter extends BaseAdapter {

	/**
	 * Static, so every adapter and every caller shares one map, and a new adapter resets it for
	 * all of them.
	 */
	private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private Context context;
	private List<WorkModule> list;

	public ShortcutAdapter(Context context, List<WorkModule> list) {
		this.context = context;
		this.list = list;
		// The map is filled with false for each row; rows added to the list later have no key.
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; list != null && i < list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	/**
	 * Returns the live map; changes made through it appear on the next getView.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderShortcutAdapter holder;
		if (convertView == null) {
			holder = new ViewHolderShortcutAdapter();
			holder.cb_select_viewholder_shortcut_adapter = new CheckBox(context);
			// the row takes the click, the check box only shows it
			holder.cb_select_viewholder_shortcut_adapter.setClickable(false);
			holder.cb_select_viewholder_shortcut_adapter.setFocusable(false);
			convertView = holder.cb_select_viewholder_shortcut_adapter;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderShortcutAdapter) convertView.getTag();
		}
		holder.cb_select_viewholder_shortcut_adapter.setText(list.get(position).title);
		Boolean selected = isSelected.get(position);
		// A missing or null entry shows the row unchecked.
		holder.cb_select_viewholder_shortcut_adapter.setChecked(selected != null && selected);
		return convertView;
	}

	public static class ViewHolderShortcutAdapter {
		public CheckBox cb_select_viewholder_shortcut_adapter;
	}
}
