/*
 * Backs a checkable colleague list that groups rows under the first letter of each row's pinyin
 * name. The constructor, setList and every notifyDataSetChanged run initDate, which marks position
 * i checked when some saved colleague has the same name as row i. getView then draws that flag, a
 * letter header wherever the letter changes, and a "position,department" line. The flags live in a
 * static map reached through getIsSelected, keyed by list position, so constructing a new instance
 * replaces the map for every caller.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

public class CommonColleagueSelectAdapter extends SpdBaseAdapter implements
		SectionIndexer {

	private LayoutInflater mInflater;
	private List<SelectSendScopeActivity03Data> list;
	private Context mContext;

	private boolean showCheckBox;

	private static HashMap<Integer, Boolean> isSelected;
	private List<SelectSendScopeActivity03Data> save_colleagueList;// 已保存了的同事

	@SuppressLint("UseSparseArrays")
	public CommonColleagueSelectAdapter(Context mContext,
			List<SelectSendScopeActivity03Data> list,
			List<SelectSendScopeActivity03Data> save_colleagueList,
			boolean showCheckBox) {
		this.mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.list = list;
		this.save_colleagueList = save_colleagueList;
		this.showCheckBox = showCheckBox;
		// Must exist before initDate runs, because initDate writes into it through getIsSelected.
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
	}

	/**
	 * Rebuilds the flags for the new rows but does not redraw; callers still need
	 * notifyDataSetChanged, which runs initDate once more.
	 */
	public void setList(List<SelectSendScopeActivity03Data> list) {
		this.list = list;
		initDate();

	}
	private void initDate() {

		// With saved colleagues, each row is checked by a linear scan over them, so the cost is
		// rows times saved entries. Names are compared with equals, so two rows with the same name
		// are both checked. With no saved list, every row starts unchecked.
		if (save_colleagueList != null && !save_colleagueList.isEmpty()) {

			// 循环所有数据
			for (int i = 0; i < list.size(); i++) {

				boolean isFind = false;
				// 取出每一条选择的内部员工数据
				String userName = list.get(i).getName();

				// 循环保存数据
				for (SelectSendScopeActivity03Data t : save_colleagueList) {

					// 如果找到了
					if (t.getName().equals(userName)) {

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

	/**
	 * Flags are recomputed before the redraw, so any flag a caller set in the map is replaced by
	 * whether that row's name is in the saved list.
	 */
	@Override
	public void notifyDataSetChanged() {
		initDate();
		super.notifyDataSetChanged();
	}
	
	public class ColleagueAdapter05Holder {
		public TextView groupName;
		public ImageView iv_img;
		public TextView tv_name;
		public TextView tv_path;
		public CheckBox cb_select;
		RelativeLayout rlCheckBox;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectSendScopeActivity03Data t_OUSI = list.get(position);
		ColleagueAdapter05Holder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.colleague_adapter05, null);
			holder = new ColleagueAdapter05Holder();
			holder.groupName = (TextView) convertView
					.findViewById(R.id.groupName);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_path = (TextView) convertView.findViewById(R.id.tv_path);
			holder.cb_select = (CheckBox) convertView
					.findViewById(R.id.cb_select_05);
			holder.rlCheckBox = (RelativeLayout) convertView.findViewById(R.id.rlCheckBox);
			convertView.setTag(holder);
		} else {
			holder = (ColleagueAdapter05Holder) convertView.getTag();
		}
		// Only the box's visibility changes here; its checked state is still set below.
		if (showCheckBox) {
			holder.cb_select.setVisibility(View.VISIBLE);
		} else {
			holder.cb_select.setVisibility(View.GONE);
		}
		// Reads the map only when it has entries; a shown position with no key shows unchecked.
		if (isSelected.isEmpty() == false) {
			boolean checked = false;
			if (isSelected != null && isSelected.size() > 0) {
				checked = Boolean.TRUE.equals(isSelected.get(position));
			}
			holder.cb_select.setChecked(checked);

		}

		// 设置分组名
		String catalog = "";
		// The header letter is the first character of the pinyin name, or empty when there is
		// none.
		if (!TextUtils.isEmpty(t_OUSI.getPinYinName())) {
			catalog = t_OUSI.getPinYinName().substring(0, 1);
		}
		// A header shows on row 0 and wherever the letter differs from the previous row. For
		// pinyin names Wang, Wu, Xu it shows W on row 0, nothing on row 1 and X on row 2.
		if (position == 0) {

			holder.groupName.setVisibility(View.VISIBLE);
			holder.groupName.setText(catalog);

		} else {
			String lastCatalog = "";
			if (!TextUtils.isEmpty(list.get(position - 1).getPinYinName())) {
				lastCatalog = list.get(position - 1).getPinYinName()
						.substring(0, 1);
			}
			if (catalog.equals(lastCatalog)) {
				holder.groupName.setVisibility(View.GONE);
			} else {

				holder.groupName.setVisibility(View.VISIBLE);
				holder.groupName.setText(catalog);
			}
		}

		holder.tv_name.setText(t_OUSI.getName());

		// 获取联系人的全路径
		// 检测位置信息是否有数据

		String p = t_OUSI.getPosition();
		String deptName = t_OUSI.getPath();// 获取部门名
		String showContent = "";
		// For position Manager and department Sales the line reads Manager,Sales; with an empty
		// position only the department is shown.
		if (!TextUtils.isEmpty(p)) {

			showContent = p + "," + deptName;
		} else {

			showContent = deptName;
		}
		UtilTool.showView(holder.tv_path);
		holder.tv_path.setText(showContent);
		UserImage.setUserImage(holder.iv_img, t_OUSI.getUserSign());

		return convertView;
	}

	/**
	 * Returns the first row whose pinyin starts with the character whose code equals section, e.g.
	 * 87 for 'W'. Rows without pinyin are skipped; it returns -1 when nothing matches.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String l = "";
			if (!TextUtils.isEmpty(list.get(i).getPinYinName())) {
				l = list.get(i).getPinYinName().substring(0, 1);
			}
			if (TextUtils.isEmpty(l)) {
				continue;
			}
			char firstChar = l.charAt(0);
			if (firstChar == section) {

				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
