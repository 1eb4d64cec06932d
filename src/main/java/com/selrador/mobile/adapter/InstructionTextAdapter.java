/*
 * Backs a list of rows, each a map from field name to string, showing the first two columns plus a
 * check box or a radio button chosen by multiSelect. A row counts as selected when its
 * first-column value equals any id in instructionTextHaveData. The constructor builds the
 * field-name keys and the check states. setList does the same for new data and also rebuilds the
 * single radio selection. Both selection maps are static, so every instance shares them, outside
 * code reaches them through the static accessors, and getView reads them by position.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.RowColumnResultItemDetailParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstructionTextAdapter extends SpdBaseAdapter{
	private List<Map<String, String>> list;
	private Context context;
	private Map<Integer, RowColumnResultItemDetailParam> mapCaption;
	private LayoutInflater layoutInflater;
	/**
	 * Field names in column order; keys[0] gives the row's identifying value and keys[1], when
	 * present, the name shown beside it.
	 */
	private String[] keys;
	private String multiSelect;
	public static class InstructionTextViewHolder {
		public TextView tv_card_code;
		public TextView tv_card_name;
		public CheckBox cb;
		public RadioButton rb;
	}
	/**
	 * Maps each position to its checked flag in multi-select mode; each new instance replaces it
	 * for all instances.
	 */
	private static HashMap<Integer, Boolean> isInstructionTextSelected;
	private ArrayList<String> instructionTextHaveData;
	/**
	 * Single-select state: getView only checks whether a position is a key, never the stored
	 * value.
	 */
	private static HashMap<Integer, Integer> mapRadioButton;
	
	@SuppressLint("UseSparseArrays")
	public InstructionTextAdapter(Context context,Map<Integer, RowColumnResultItemDetailParam> colData,List<Map<String, String>> resultValue,String multiSelect, ArrayList<String> instructionTextHaveData) {
		this.context = context;
		mapCaption = colData;
		this.list = resultValue;
		this.multiSelect = multiSelect;
		this.instructionTextHaveData = instructionTextHaveData;
		initKey(colData);
		isInstructionTextSelected = new HashMap<Integer, Boolean>();
		mapRadioButton = new HashMap<Integer, Integer>();
		// Only the check map is filled here; the radio map stays empty until setList runs
		// initRadioButton.
		initCheckBox();
	}
	
	/**
	 * Looks captions up by Integer index 0 to size-1, so the map must hold exactly those
	 * consecutive keys; a null or empty map leaves keys as it was.
	 */
	private void initKey(Map<Integer, RowColumnResultItemDetailParam> mapCaption){
		if(mapCaption != null && !mapCaption.isEmpty()){
			int size = mapCaption.size();
			keys = new String[size];
			for (int i = 0; i < size; i++) {
				keys[i] = mapCaption.get(i).getFieldName();
			}
		}
	}
	public void setList(List<Map<String, String>> resultValue){
		initKey(mapCaption);
		this.list = resultValue;
		initCheckBox();
		// Clearing first stops an earlier radio selection from staying marked; the check map
		// instead gets a fresh entry for each new position.
		getMapRadioButton().clear();
		initRadioButton();
	}
	@SuppressLint("UseSparseArrays")
	private void initCheckBox(){
		if (list == null) {
			return;
		}
		if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				String uniqueId = null;
				boolean isFind = false;
				Map<String, String> map = list.get(i);
				uniqueId = map.get(keys[0]);//第一列时数据的唯一值
					for(String id:instructionTextHaveData){
						if(id.equals(uniqueId)){
							isFind = true;
							break;
						}
					}
					if (!isFind) {
					getIsInstructionTextSelected().put(i, false);
					} else {
					getIsInstructionTextSelected().put(i, true);
					}
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				getIsInstructionTextSelected().put(i, false);
			}
		}
	}
	
	/**
	 * The outer loop stops at the first matching row, so at most one position is marked: ids [A03,
	 * A02] with rows A01, A02, A03 select position 1.
	 */
	private void initRadioButton(){
		if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
			int selectPosition = -1;
			boolean isFind = false;
			for (int i = 0; i < list.size(); i++) {
				String uniqueId = null;
				Map<String, String> map = list.get(i);
				uniqueId = map.get(keys[0]);//第一列时数据的唯一值
					for(String id:instructionTextHaveData){
						if(id.equals(uniqueId)){
							isFind = true;
							selectPosition = i;
							break;
						}
					}
					if (isFind) {
						break;
					}
			}
			if (selectPosition != -1) {
				getMapRadioButton().put(selectPosition, 100);
			}
		}
	}
	
	public static HashMap<Integer, Integer> getMapRadioButton() {
		return mapRadioButton;
	}

	public static void setMapRadioButton(HashMap<Integer, Integer> mapRadioButton) {
		InstructionTextAdapter.mapRadioButton = mapRadioButton;
	}

	public static HashMap<Integer, Boolean> getIsInstructionTextSelected() {
		return isInstructionTextSelected;
	}

	public static void setIsInstructionTextSelected(
			HashMap<Integer, Boolean> isInstructionTextSelected) {
		InstructionTextAdapter.isInstructionTextSelected = isInstructionTextSelected;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int id) {
		return list.get(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InstructionTextViewHolder mHolder = null;
		if(convertView == null){
			mHolder = new InstructionTextViewHolder();
			layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.activity_instruction_text_item, null);
			mHolder.tv_card_code = (TextView) convertView.findViewById(R.id.tv_card_code);
			mHolder.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
			mHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_mutil_instruction_text);
			mHolder.rb = (RadioButton) convertView.findViewById(R.id.rb_single_instruction_text);
			convertView.setTag(mHolder);
		} else {
			mHolder = (InstructionTextViewHolder) convertView.getTag();
		}
		
		// Without keys or rows nothing is bound, so the view keeps whatever it showed before.
		if (keys != null && keys.length>0 && list != null && !list.isEmpty()) {
		mHolder.tv_card_code.setText(list.get(position).get(keys[0]).toString());
		if (keys.length>1) {
			mHolder.tv_card_name.setText(list.get(position).get(keys[1]).toString());
		}
		
		if (!TextUtils.isEmpty(multiSelect)) {
			if (multiSelect.equals("Y")) {
				// The stored Boolean is unboxed, so a non-empty map needs an entry for every
				// position shown.
				if (!getIsInstructionTextSelected().isEmpty()) {
					boolean boolSelect = getIsInstructionTextSelected().get(position);
					mHolder.cb.setVisibility(View.VISIBLE);
					mHolder.rb.setVisibility(View.GONE);
					mHolder.cb.setChecked(boolSelect);	
				}
			} else if(multiSelect.equals("N")){
				mHolder.cb.setVisibility(View.GONE);
				mHolder.rb.setVisibility(View.VISIBLE);
				boolean boolChecked = false;
				if (getMapRadioButton().get(position) != null) {
					boolChecked = true;
				} else{
					boolChecked = false;
				}
				mHolder.rb.setChecked(boolChecked);	
			}
		}
		}
		return convertView;
	}

}
