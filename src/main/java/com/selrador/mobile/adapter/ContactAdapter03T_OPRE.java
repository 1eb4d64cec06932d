/*
 * Backs a checkable list of people to visit, showing only their names. initDate sets the flag for
 * position i to true when a saved person has the same name as row i. It is rerun by the
 * constructor, setList and each notifyDataSetChanged, so every refresh rebuilds the flags from the
 * saved people. The flags are kept in a static map returned by getIsSelected, so building a new
 * instance replaces the map that every caller reads.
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
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择项目范围 拜访人数据适配器
 * 
 */
public class ContactAdapter03T_OPRE extends SpdBaseAdapter {

	private List<SelectSendScopeActivity03Data> list;
	private Context mContext;

	private static HashMap<Integer, Boolean> isSelected;
	private List<SelectSendScopeActivity03Data> save_list_t_opre;// 已保存了的拜访人

	@SuppressLint("UseSparseArrays")
	public ContactAdapter03T_OPRE(Context mContext,
			List<SelectSendScopeActivity03Data> list,
			List<SelectSendScopeActivity03Data> save_list_t_opre) {

		this.mContext = mContext;
		this.list = list;
		// Must be created before initDate, which writes to it through getIsSelected.
		isSelected = new HashMap<Integer, Boolean>();
		this.save_list_t_opre = save_list_t_opre;
		initDate();
	}

	@Override
	public void notifyDataSetChanged() {

		initDate();
		super.notifyDataSetChanged();
	}

	private void initDate() {

		// Each row's name is checked against every saved person, and the first equal name sets the
		// flag. Without saved people, every row is marked false.
		if (save_list_t_opre != null && !save_list_t_opre.isEmpty()) {

			// 循环所有数据
			for (int i = 0; i < list.size(); i++) {

				boolean isFind = false;
				// 取出每一条数据的名称
				String rName = list.get(i).getName();

				// 循环保存数据
				for (SelectSendScopeActivity03Data t : save_list_t_opre) {

					// 如果找到了
					if (t.getName().equals(rName)) {

						isFind = true;
						break;

					}

				}

				if (isFind == false) {

					getIsSelected().put(i, false);

				} else {

					getIsSelected().put(i, true);
				}

			}

		} else if (list != null && !list.isEmpty()) {

			// 循环所有数据
			for (int i = 0; i < list.size(); i++) {

				getIsSelected().put(i, false);

			}

		}

	}
	/**
	 * Recomputes the flags for the new rows; a redraw still needs notifyDataSetChanged.
	 */
	public void setList(List<SelectSendScopeActivity03Data> list) {
		this.list = list;
		initDate();
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Like List.get, this throws for a position outside the list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectSendScopeActivity03Data activity03Data = list.get(position);

		ViewHolderContactAdapter03T_OPRE viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.select_send_scope_activity03_item_opre, null);
			viewHolder = new ViewHolderContactAdapter03T_OPRE();
			viewHolder.iv_img = (ImageView) convertView
					.findViewById(R.id.iv_img);
			// The image is hidden only when a view is created; a recycled view keeps it hidden
			// because nothing here shows it again.
			UtilTool.hideView(viewHolder.iv_img);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.cb_select_viewholdercontactadapter03t_opre = (CheckBox) convertView
					.findViewById(R.id.cb_select_opre);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolderContactAdapter03T_OPRE) convertView
					.getTag();

		}

		// When the map is empty, the box is left in whatever state the recycled view had.
		if (isSelected.isEmpty() == false) {

			// A position without a key is shown unchecked.
			Boolean checked = isSelected.get(position);
			viewHolder.cb_select_viewholdercontactadapter03t_opre
					.setChecked(checked != null && checked);

		}

		if (activity03Data != null) {

			viewHolder.tv_name.setText(activity03Data.getName());
		}

		return convertView;

	}

	public void updateListView(List list) {
		// A null list is replaced by an empty one, so getCount returns 0; notifyDataSetChanged
		// then rebuilds the flags before the redraw.
		if (list == null) {
			this.list = new ArrayList();
		} else {
			this.list = list;
		}
		notifyDataSetChanged();
	}
	
	public class ViewHolderContactAdapter03T_OPRE {
		public TextView tv_name;
		public TextView tv_path;
		public CheckBox cb_select_viewholdercontactadapter03t_opre;
		private ImageView iv_img;
	}

}
