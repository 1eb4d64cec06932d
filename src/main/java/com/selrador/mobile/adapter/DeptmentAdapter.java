/*
 * Backs an expandable list whose groups are departments, each with a checkbox, and whose children
 * are users. Group checkbox states live in the static isSelected map, keyed by group position and
 * rebuilt by initDate from the names in save_list_t_ocdp at construction and on every
 * notifyDataSetChanged. Children and their checked states arrive later through setExpandChildData,
 * which also resets the children of the given group to unchecked. Group and child rows are both
 * recycled through holder tags.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class DeptmentAdapter extends BaseExpandableListAdapter {
	private List<SelectSendScopeActivity03Data> list;
	private Context mContext;
	private HashMap<Integer, List<T_OUSI>> expandUsers;
	private Map<T_OUSI, Boolean> statusCheckedMaps;// 记录child是否选中状态
	private List<SelectSendScopeActivity03Data> save_list_t_ocdp;// 清楚选择 保留选择
	// Static, so every instance and every caller of getIsSelected share one map; each new adapter
	// replaces it with an empty map before initDate fills it.
	private static HashMap<Integer, Boolean> isSelected;

	public DeptmentAdapter(Context context, List<SelectSendScopeActivity03Data> list,
			List<SelectSendScopeActivity03Data> list2, String _AddressBookScope, List<SelectSendScopeActivity03Data> list3,
			Handler mHandler, int delay, Map<SelectSendScopeActivity03Data, List<T_OUSI>> deptSavedMap,
			ExpandableListView exp_list_dept) {
		mContext = context;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		this.save_list_t_ocdp = list2;
		initDate();
	}

	/**
	 * 初始化 记住上次选择的有哪些选什么
	 */
	private void initDate() {
		// A group counts as selected when some saved department has an equal name, e.g. a saved
		// "Sales" marks every group named "Sales" true.
		if (save_list_t_ocdp != null && !save_list_t_ocdp.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				boolean isFind = false;
				String dName = list.get(i).getName();
				for (SelectSendScopeActivity03Data t : save_list_t_ocdp) {
					if (t.getName().equals(dName)) {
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
		} else {//还没有数据 第一次加载进来的情况
			if (list != null && !list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					// 第一次进来默认什么都不选
					getIsSelected().put(i, false);
				}
			}
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public void notifyDataSetChanged() {
		// Selections are recomputed from save_list_t_ocdp before the redraw, so the entry for each
		// current group index is overwritten with the saved-name result.
		initDate();
		super.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with no entry in expandUsers has no children, and so does every group before
		// setExpandChildData is called.
		return expandUsers == null || expandUsers.get(groupPosition) == null ? 0 : expandUsers.get(groupPosition)
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int qchildPosition) {
		return expandUsers != null && expandUsers.size() > 0 ? expandUsers.get(groupPosition).get(qchildPosition)
				: null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final SelectSendScopeActivity03Data activity03Data = list.get(groupPosition);
		groupViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.select_send_scope_activity03_item_ocdp,
					null);
			viewHolder = new groupViewHolder();
			viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			UtilTool.hideView(viewHolder.iv_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			viewHolder.cb_select_viewholdercontactadapter03t_ocdp = (CheckBox) convertView
					.findViewById(R.id.cb_select_ocdp);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (groupViewHolder) convertView.getTag();
		}

		// A groupPosition with no entry, as when list changed since initDate last ran, is shown
		// unchecked.
		viewHolder.cb_select_viewholdercontactadapter03t_ocdp.setOnCheckedChangeListener(null);
		// Detaching the listener first keeps this setChecked from firing a listener that a
		// recycled view still carries.
		if (!isSelected.isEmpty()) {
			boolean b = Boolean.TRUE.equals(isSelected.get(groupPosition));
			viewHolder.cb_select_viewholdercontactadapter03t_ocdp.setChecked(b);
		}
		if (activity03Data != null) {
			viewHolder.tv_name.setText(activity03Data.getName());
		}

		if (isExpanded)// ture is Expanded or false is not isExpanded
			viewHolder.arrow.setImageResource(R.drawable.triangle_select);
		else
			viewHolder.arrow.setImageResource(R.drawable.triangle_normal);
		final groupViewHolder holder = viewHolder;
		viewHolder.cb_select_viewholdercontactadapter03t_ocdp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle by the user is set straight back to the opposite state and
				// isSelected is not written, so the box keeps showing the state taken from
				// isSelected.
				if (isChecked) {
					holder.cb_select_viewholdercontactadapter03t_ocdp.setChecked(false);
				} else {
					holder.cb_select_viewholdercontactadapter03t_ocdp.setChecked(true);
				}
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Child data for this group must have been given through setExpandChildData before its
		// children are drawn.
		final T_OUSI user = expandUsers.get(groupPosition).get(childPosition);
		childViewHoler viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dept_expandable_item, null);
			viewHolder = new childViewHoler();
			viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			UtilTool.hideView(viewHolder.iv_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			viewHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.childCheckBox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (childViewHoler) convertView.getTag();
		}
		// When statusCheckedMaps is null or empty, the checkbox keeps the state it had on the
		// recycled view.
		if (statusCheckedMaps != null && statusCheckedMaps.size() > 0) {
			// A user with no entry in statusCheckedMaps shows as unchecked.
			viewHolder.childCheckBox.setChecked(Boolean.TRUE.equals(statusCheckedMaps.get(user)));
		}
		if (user != null) {
			viewHolder.tv_name.setText(user.UserName);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setExpandChildData(HashMap<Integer, List<T_OUSI>> expandUsers, Map<T_OUSI, Boolean> statusCheckedMaps,
			int groupposition) {
		// Both maps are kept by reference, so the resets below change the caller's
		// statusCheckedMaps; nothing is notified here, so the caller must refresh the list.
		this.expandUsers = expandUsers;
		this.statusCheckedMaps = statusCheckedMaps;

		for (Map.Entry<Integer, List<T_OUSI>> entry : expandUsers.entrySet()) {
			Integer key = entry.getKey();
			// Only the clicked group's users are reset, e.g. groupposition 2 with users A and B
			// puts A=false and B=false, and other groups keep their states; expandUsers must not
			// be null.
			if (key == groupposition) {// 更新点击的组别的子节点状态
				List<T_OUSI> t_ousi = entry.getValue();
				for (int i = 0; i < t_ousi.size(); i++) {
					statusCheckedMaps.put(t_ousi.get(i), false);
				}
			}
		}
	}

	public class groupViewHolder {
		public ImageView iv_img;
		public RelativeLayout container;
		public TextView tv_name;
		public TextView tv_path, groupCount;
		public CheckBox cb_select_viewholdercontactadapter03t_ocdp;
		public ImageView arrow;
	}

	public class childViewHoler {
		public ImageView iv_img;
		public RelativeLayout container;
		public TextView tv_name;
		public TextView tv_path;
		public CheckBox childCheckBox;
	}

}
