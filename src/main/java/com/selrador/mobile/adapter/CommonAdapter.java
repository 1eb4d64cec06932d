/*
 * Binds a SelectSendScope to an expandable list: each SelectSendScopeList is a group headed by its
 * name, and each child row shows its own name. In common mode, the children of the first group get
 * checkboxes whose states live in the static isSelected map, keyed by child index. The constructor
 * fills that map once by matching child names against the first group of save_selectSendScope.
 * getIsSelected exposes the map; being static, it is shared by all instances, and each common-mode
 * constructor replaces it. Outside common mode the checkboxes are hidden and the map is not built.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.SelectSendScope;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class CommonAdapter extends BaseExpandableListAdapter {

	private Context context;
	private SelectSendScope selectSendScope;
	private boolean isCommon;
	/**
	 * The earlier selection to restore; it is kept only in common mode.
	 */
	private SelectSendScope save_selectSendScope;
	private static HashMap<Integer, Boolean> isSelected;
	ListView mListView;

	@SuppressLint("UseSparseArrays") public CommonAdapter(Context context, SelectSendScope selectSendScope, boolean isCommon,SelectSendScope save_selectSendScope,ListView mListView) {
		this.context = context;
		this.selectSendScope = selectSendScope;
		this.isCommon = isCommon;
		this.mListView = mListView;
		if (isCommon) {// 常用版

			this.save_selectSendScope = save_selectSendScope;
			isSelected = new HashMap<Integer, Boolean>();
			// 初始化数据
			initDate();
		}
	}

	/**
	 * Marks child i of the first group true when the first group of the saved scope holds a child
	 * with the same name, and false otherwise. With no saved scope or an empty saved list, every
	 * child starts false. Example: children Sales and HR with Sales saved give {0: true, 1:
	 * false}. Any exception, such as from an empty group list, is printed and leaves the map
	 * partly filled.
	 */
	private void initDate() {
		try {

			if (save_selectSendScope != null) {
				List<SelectSendScopeListChild> list = selectSendScope.getSelectSendScopeLists().get(0).getSendScopeListChilds();
				List<SelectSendScopeList> sscl_list = save_selectSendScope.getSelectSendScopeLists();
				if (sscl_list == null || sscl_list.isEmpty()) {
					for (int i = 0; i < selectSendScope.getSelectSendScopeLists().get(0).getSendScopeListChilds().size(); i++) {
						getIsSelected().put(i, false);
					}
				} else {
					List<SelectSendScopeListChild> save_list = sscl_list.get(0).getSendScopeListChilds();
					for (int i = 0; i < list.size(); i++) {
						boolean isFind = false;
						String cn = list.get(i).getChildName();
						for (SelectSendScopeListChild s : save_list) {
							if (s.getChildName().equals(cn)) {
								isFind = true;
								break;
							}
						}
						if (!isFind) {
							getIsSelected().put(i, false);
						} else {
							getIsSelected().put(i, true);
						}
					}
				}
			} else {
					for (int i = 0; i < selectSendScope.getSelectSendScopeLists().get(0).getSendScopeListChilds().size(); i++) {
						getIsSelected().put(i, false);
					}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replaces the data only; isSelected is not rebuilt, and rows redraw only after the caller
	 * refreshes.
	 */
	public void setApproveCategoryList(SelectSendScope animeCategoryList) {
		this.selectSendScope = animeCategoryList;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return selectSendScope.getSelectSendScopeLists().get(groupPosition).getSendScopeListChilds().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		return selectSendScope.getSelectSendScopeLists().get(groupPosition).getSendScopeListChilds().size();
	}

	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderCommon viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_zero_item, null);
			viewHolder = new ViewHolderCommon();
			viewHolder.cb_select_holder = (CheckBox) convertView.findViewById(R.id.cb_select_view_zero_item);
			viewHolder.tv_childName = (TextView) convertView.findViewById(R.id.tv_childName);
			viewHolder.iv_clear_text = (ImageView) convertView.findViewById(R.id.iv_clear_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderCommon) convertView.getTag();
		}

		// Checkbox state is looked up by childPosition alone, so it follows the first group's
		// children as initDate filled them. With an empty map the row takes the else branch, and
		// its checkbox is passed to UtilTool.hideView.
		if (isCommon && !isSelected.isEmpty()) {// 常用版状态
			UtilTool.hideView(viewHolder.iv_clear_text);

			boolean b = isSelected.get(childPosition);
			viewHolder.cb_select_holder.setChecked(b);
		} else {
			UtilTool.hideView(viewHolder.cb_select_holder);
		}
		// A blank name leaves the text view unchanged, which on a recycled row means the previous
		// child's name still shows.
		String childName = selectSendScope.getSelectSendScopeLists().get(groupPosition).getSendScopeListChilds().get(childPosition).getChildName();
		if (!TextUtils.isEmpty(childName)) {
			viewHolder.tv_childName.setText(childName);
		}
		return convertView;
	}

	public Object getGroup(int groupPosition) {
		return selectSendScope.getSelectSendScopeLists().get(groupPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return (selectSendScope != null && selectSendScope.getSelectSendScopeLists() != null) ? selectSendScope.getSelectSendScopeLists().size() : 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		String string = selectSendScope.getSelectSendScopeLists().get(groupPosition).getGroupName();
		// Returns an empty view for a blank group name.
		View groupView = null;
		// A new header view is made on each call; convertView is not reused.
		if (!TextUtils.isEmpty(string)) {
			groupView = UtilTool.getGenericView(string, context);
			// Setting even a null listener makes the header clickable, so the header takes the tap
			// and the list does not toggle the group.
			groupView.setOnClickListener(null);
		} else {
			groupView = new View(context);
		}
		return groupView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Row views cached once per inflated row through the view tag.
	 */
	public class ViewHolderCommon {
		public CheckBox cb_select_holder;
		public TextView tv_childName;
		public ImageView iv_clear_text;
	}
}
