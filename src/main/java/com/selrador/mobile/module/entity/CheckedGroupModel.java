/*
 * Pairs a group label with a Type constant from 1001 to 1004; both are set once in the
 * constructor.
 */
package com.selrador.mobile.module.entity;

public class CheckedGroupModel {


	public String groupName;
	public int type;
	
	public CheckedGroupModel(int type,String groupName) {
		this.type = type;
		this.groupName = groupName;
	}
	
	public class Type{
		public static final int FRIEND = 1001;
		public static final int FREQUENT = 1002;
		public static final int COMPANY = 1003;
		public static final int CONCERN = 1004;
	}
}
