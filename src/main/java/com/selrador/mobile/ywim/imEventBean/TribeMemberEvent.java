/*
 * Holds a message, a map from string keys to lists of T_OUSI rows, a list of string keys and a
 * flat list of T_OUSI rows. All four are set together in the constructor.
 */
package com.selrador.mobile.ywim.imEventBean;

import com.selrador.mobile.db.table.T_OUSI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TribeMemberEvent {
	private String mMsg;
	private Map<String, List<T_OUSI>> childMap;
	private ArrayList<String> groupList;
	
	public TribeMemberEvent(String pMsg, Map<String, List<T_OUSI>> childMap,
			ArrayList<String> groupList,ArrayList<T_OUSI> pDatas) {
		super();
		this.mMsg = pMsg;
		this.childMap = childMap;
		this.groupList = groupList;
		this.Datas = pDatas;
	}

	/**
	 * Declared after the constructor, but it is assigned like the other fields before the
	 * constructor body finishes. All three collections are kept by reference, not copied.
	 */
	private ArrayList<T_OUSI> Datas;

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String pMsg) {
		this.mMsg = pMsg;
	}

	public Map<String, List<T_OUSI>> getChildMap() {
		return childMap;
	}

	public void setChildMap(Map<String, List<T_OUSI>> childMap) {
		this.childMap = childMap;
	}

	public ArrayList<String> getGroupList() {
		return groupList;
	}

	public void setGroupList(ArrayList<String> groupList) {
		this.groupList = groupList;
	}

	public ArrayList<T_OUSI> getDatas() {
		return Datas;
	}

	public void setDatas(ArrayList<T_OUSI> datas) {
		this.Datas = datas;
	}

}
