/*
 * Shows a list of projects with a checkbox per row and works out from a saved list which rows are
 * checked. setList stores the rows and keeps a JSON copy of each for the dynamic layout. It then
 * rebuilds the position-to-checked map by comparing project codes with the saved items. getView
 * uses a fixed row layout unless setDynamicUi has supplied a ListBand; in that case each row is
 * built from the band and filled from its JSON copy.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A checkable project list. Row check states are kept by position in a map of each instance.
 */
public class ProjectDataAdapter extends SpdBaseAdapter {

	private LayoutInflater mInflater;
	private List<ProjectDataItems> list;
	public List<JSONObject> jsonObjects;
	private Context mContext;
	/**
	 * 用来控制CheckBox的选中状况
	 */
	private HashMap<Integer, Boolean> isSelected;

	/**
	 * 传过来保存的数据
	 */
	private List<ProjectDataItems> save_list;

	@SuppressLint("UseSparseArrays")
	public ProjectDataAdapter(Context context) {
		super();

		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		// Each instance has its own map, so a second list leaves this one's selection as it is.
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initDate();
	}

	/**
	 * A null or empty saved list keeps the previous one, so earlier selections still apply to the
	 * new rows.
	 */
	public void setList(List<ProjectDataItems> list_temp, List<ProjectDataItems> save_list_temp) {
		this.list = list_temp;
		if (save_list_temp != null && save_list_temp.size() > 0) {
			save_list = save_list_temp;
		}
		extraDataSource(list_temp);
		initDate();

	}

	/**
	 * Each item becomes a JSONObject through Gson. A conversion failure leaves an empty object, so
	 * the JSON list stays aligned with the rows by position. A null list keeps the previous JSON
	 * copies.
	 */
	public void extraDataSource(List<ProjectDataItems> list_temp) {
		if (list_temp != null) {
			jsonObjects = new ArrayList<JSONObject>();
			for (int i = 0; i < list_temp.size(); i++) {
				JSONObject object = new JSONObject();
				try {
					object = new JSONObject(UtilTool.getGsonInstance().toJson(list_temp.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonObjects.add(object);
			}

		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds the map from the saved list first, so check states written directly into the
		// map are overwritten on every refresh.
		initDate();
		super.notifyDataSetChanged();
	}

	// 初始化 isSelected 的数据
	private void initDate() {
		// A row is checked when some saved item has the same project code; for example, codes [7,
		// 9] with saved [9] give {0: false, 1: true}. Without saved items every row is unchecked.
		// Entries beyond the current row count stay in the map.
		boolean isFind;
		if (save_list != null && !save_list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				isFind = false;
				int id = list.get(i).getPrjCode();
				for (ProjectDataItems t : save_list) {
					if (t.getPrjCode() == id) {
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
		} else {
			if (list != null && !list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					getIsSelected().put(i, false);
				}
			}
		}
	}

	/**
	 * Returns the live map, so a caller that changes it alters what getView shows until the next
	 * refresh.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {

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
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Without a band, rows reuse convertView; with one, a new row is inflated each time
		// because its contents are built dynamically.
		if (viewData == null) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.project_data_adapter, null);
			}
			ProjectDataItems m = list.get(position);
			convertView.setTag(position);
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);
			TextView tv_cardname = (TextView) convertView.findViewById(R.id.tv_cardname);
			TextView tv_person = (TextView) convertView.findViewById(R.id.tv_person);
			if (!isSelected.isEmpty()) {
				// A position missing from a non-empty map is shown unchecked.
				Boolean b = isSelected.get(position);
				cb_select.setChecked(b != null && b);
			}
			// 数据填充
			if (m != null) {
				tv_cardname.setText(m.getPrjName());
				tv_person.setText(m.getCardName());
				tv_name.setText(m.getMangerName());
			}
		} else {
			convertView = mInflater.inflate(R.layout.crm_list_band_item, null);
			convertView.setTag(position);

			CheckBox cb_select_crm_client_adapter = (CheckBox) convertView.findViewById(R.id.cb_select_05);

			LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.list_band_linear);

			LinearLayout linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);

			boolean isShowLine = false;
			if (viewData.ShowLine == 1) {
				isShowLine = true;
			}
			// A positive distance sets the top area's height from dp. Zero forces isShowLine on,
			// and a negative value leaves ShowLine in charge.
			if (viewData.RowDistance > 0) {
				linear_top.getLayoutParams().height = UtilTool.dip2px(mContext, viewData.RowDistance);
			} else if (viewData.RowDistance == 0) {
				isShowLine = true;
			}
			OADesignUI_Utils.createDynamicUI(isShowLine, viewData, linear, mContext);
			// Needs setList to have run with a non-null list, so that a JSON copy exists for this
			// position.
			JSONObject json = jsonObjects.get(position);
			ViewTool.fillData(viewData, linear, json);
			if (!isSelected.isEmpty()) {
				Boolean b = isSelected.get(position);
				cb_select_crm_client_adapter.setChecked(b != null && b);
			}
		}
		// 返回视图对象
		return convertView;
	}

	/**
	 * When set, getView switches every row to the band-driven layout.
	 */
	ListBand viewData;

	public void setDynamicUi(ListBand viewData) {
		this.viewData = viewData;
	}
}
