/*
 * Lists QueryResultItemsStub items, showing each item's field value as the code and its
 * description as the name, with a check box when multiSelect is Y or a radio button when N. The
 * constructor builds both selection states once: rows whose field value is in
 * instructionTextHaveData are checked, and the first such row holds the radio selection. getView
 * only reads that state. The two maps are static, so each construction replaces them for every
 * instance, and the static getters and setters give outside code access to them.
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
import com.selrador.mobile.bean.others.QueryResultItemsStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstructionTextAdapterData extends SpdBaseAdapter{
	private List<QueryResultItemsStub> list;
	private Context context;
	private LayoutInflater layoutInflater;
	private String multiSelect;
	public static class InstructionTextViewHolderData {
		public TextView tv_card_code;
		public TextView tv_card_name;
		public CheckBox cb;
		public RadioButton rb;
	}
	/**
	 * Holds a flag for every list position, set by initCheckBox and read by getView in
	 * multi-select mode.
	 */
	private static HashMap<Integer, Boolean> isInstructionTextSelected;
	private ArrayList<String> instructionTextHaveData;
	/**
	 * Holds at most one position, the first matching row; only the presence of a key is checked.
	 */
	private static HashMap<Integer, Integer> mapRadioButton;
	
	@SuppressLint("UseSparseArrays")
	public InstructionTextAdapterData(Context context,List<QueryResultItemsStub> resultValue,String multiSelect, ArrayList<String> instructionTextHaveData) {
		this.context = context;
		this.list = resultValue;
		this.multiSelect = multiSelect;
		this.instructionTextHaveData = instructionTextHaveData;
		isInstructionTextSelected = new HashMap<Integer, Boolean>();
		mapRadioButton = new HashMap<Integer, Integer>();
		// Both maps come from the list given here; the list reference is never replaced
		// afterwards.
		initCheckBox();
		initRadioButton();
		
	}
	
	@SuppressLint("UseSparseArrays")
	private void initCheckBox(){
		if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				String uniqueId = null;
				boolean isFind = false;
				QueryResultItemsStub result = list.get(i);
				uniqueId = result.getFieldValue();//第一列就是数据的唯一值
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
	 * Ids [B2, B1] with values B0, B1, B2 choose position 1, because the scan follows list order,
	 * not id order.
	 */
	private void initRadioButton(){
		if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
			int selectPosition = -1;
			boolean isFind = false;
			for (int i = 0; i < list.size(); i++) {
				String uniqueId = null;
				QueryResultItemsStub result = list.get(i);
				uniqueId = result.getFieldValue();//第一列就是数据的唯一值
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
		InstructionTextAdapterData.mapRadioButton = mapRadioButton;
	}

	public static HashMap<Integer, Boolean> getIsInstructionTextSelected() {
		return isInstructionTextSelected;
	}

	public static void setIsInstructionTextSelected(
			HashMap<Integer, Boolean> isInstructionTextSelected) {
		InstructionTextAdapterData.isInstructionTextSelected = isInstructionTextSelected;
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
		InstructionTextViewHolderData mHolder = null;
		if(convertView == null){
			mHolder = new InstructionTextViewHolderData();
			layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.activity_instruction_text_item, null);
			mHolder.tv_card_code = (TextView) convertView.findViewById(R.id.tv_card_code);
			mHolder.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
			mHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_mutil_instruction_text);
			mHolder.rb = (RadioButton) convertView.findViewById(R.id.rb_single_instruction_text);
			convertView.setTag(mHolder);
		} else {
			mHolder = (InstructionTextViewHolderData) convertView.getTag();
		}
		
		// toString is called on both values, so each item needs a non-null field value and
		// description.
		if (list != null && !list.isEmpty()) {
		mHolder.tv_card_code.setText(list.get(position).getFieldValue().toString());
		mHolder.tv_card_name.setText(list.get(position).getFieldDesc().toString());
		
		if (!TextUtils.isEmpty(multiSelect)) {
			if (multiSelect.equals("Y")) {
				// Unboxing needs an entry for this position whenever the map is non-empty.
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
