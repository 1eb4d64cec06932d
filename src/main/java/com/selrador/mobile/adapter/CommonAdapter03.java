/*
 * Shows a flat list of SelectSendScopeActivity03Data names, each with a checkbox and an icon
 * chosen by row position. Checked state lives in the static isSelected map keyed by position and
 * exposed through getIsSelected. initDate builds the map from save_list and defaultChecked, in the
 * constructor and again on each notifyDataSetChanged, and checkbox taps update it in between.
 * Because the map is static, each new instance replaces the map that all instances read.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;

import java.util.HashMap;
import java.util.List;

public class CommonAdapter03 extends SpdBaseAdapter {


	private List<SelectSendScopeActivity03Data> list;
	private Context mContext;
	private List<SelectSendScopeActivity03Data> save_list;
	private static HashMap<Integer, Boolean> isSelected;
	private boolean defaultChecked ;

	public List<SelectSendScopeActivity03Data> getSave_list() {
		return save_list;
	}

	/**
	 * Takes effect on the next notifyDataSetChanged, when initDate reads it.
	 */
	public void setSave_list(List<SelectSendScopeActivity03Data> save_list) {
		this.save_list = save_list;
	}

	@SuppressLint("UseSparseArrays") public CommonAdapter03(Context mContext, List<SelectSendScopeActivity03Data> list,
			List<SelectSendScopeActivity03Data> save_list,boolean defaultChecked) {
		this.mContext = mContext;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		this.save_list = save_list;
		this.defaultChecked =defaultChecked;
		initDate();
	}

	/**
	 * Rebuilds the map before refreshing, so each row's state goes back to what save_list and
	 * defaultChecked give, dropping taps made since the last rebuild.
	 */
	@Override public void notifyDataSetChanged() {
		initDate();
		super.notifyDataSetChanged();
	}

	/**
	 * Entries are written over, not cleared, so keys beyond a shorter new list keep their old
	 * values. Example: names A, B, C with save_list holding B and defaultChecked false give {0:
	 * false, 1: true, 2: false}; with defaultChecked true, all three are true.
	 */
	private void initDate() {

		if (save_list == null || save_list.isEmpty()) {
			if(list!=null&&!list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					getIsSelected().put(i, defaultChecked);
				}
			}
		} else {
			// A row is checked when defaultChecked is set or save_list holds an entry with the same
			// name; matching is by name only.
			for (int i = 0; i < list.size(); i++) {
				boolean isFind = false;
				String dName = list.get(i).getName();
				for (SelectSendScopeActivity03Data s : save_list) {
					if (s.getName().equals(dName)) {
						isFind = true;
						break;
					}
				}
				if (!isFind) {
					getIsSelected().put(i, defaultChecked);
				} else {
					getIsSelected().put(i, true);
				}
			}
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SelectSendScopeActivity03Data activity03Data = list.get(position);
		final ViewHolderCommonAdapter03 viewHolder;
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.select_send_scope_activity03_item, null);
			viewHolder = new ViewHolderCommonAdapter03();
			viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.cb_select_viewholdercommonadapter03 = (CheckBox) convertView.findViewById(R.id.cb_select_common_adapter03);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolderCommonAdapter03)convertView.getTag();
		}

		// The listener is replaced before setChecked below, so a recycled checkbox writes to this
		// row's position rather than the one it showed before.
		viewHolder.cb_select_viewholdercommonadapter03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					isSelected.put(position,true);
				}else{
					isSelected.put(position,false);
				}
			}
		});
		// An empty map, as with an empty list, leaves the checkbox as the recycled row had it.
		if (!isSelected.isEmpty()) {
			// A position the map lacks, as when the list grows without a refresh, is shown
			// unchecked.
			final Boolean b = isSelected.get(position);
			viewHolder.cb_select_viewholdercommonadapter03.setChecked(b != null && b);
		}
		
		if(activity03Data!=null){
			
			// Positions 0 and 2 use the full_company icon and position 1 uses my_department; later
			// rows keep whatever icon the reused view had.
			switch(position){
			case 0:
				viewHolder.iv_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.full_company));
				break;
			case 1:
				viewHolder.iv_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_department));
				break;
			case 2:
				viewHolder.iv_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.full_company));
				break;
			}
			
			viewHolder.tv_name.setText(activity03Data.getName());
		}
		
		return convertView;
	}


	public class ViewHolderCommonAdapter03{
		private ImageView iv_img;
		public TextView tv_name;
		public CheckBox cb_select_viewholdercommonadapter03;
		public TextView tv_path;
	}
}
