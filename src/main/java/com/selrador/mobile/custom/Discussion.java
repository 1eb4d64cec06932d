/*
 * Plain holder for a discussion group: subject, user sign, a linked object's type and description,
 * and the members as a list of integers. The setter and the full constructor store the given list
 * reference without copying, so later changes by the caller show through getUsers.
 */
package com.selrador.mobile.custom;

import java.util.List;

/* 讨论组 */
public class Discussion {

	/* 讨论组标题 */
	private String Subject;
	/* 用户签名 */
	private String UserSign;
	/* 关联类型 */
	private int ObjType;
	/* 关联描述 */
	private String ObjName;
	/* 成员集合 */
	private List<Integer> Users;

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public String getUserSign() {
		return UserSign;
	}

	public void setUserSign(String userSign) {
		UserSign = userSign;
	}

	public int getObjType() {
		return ObjType;
	}

	public void setObjType(int objType) {
		ObjType = objType;
	}

	public String getObjName() {
		return ObjName;
	}

	public void setObjName(String objName) {
		ObjName = objName;
	}

	public List<Integer> getUsers() {
		return Users;
	}

	public void setUsers(List<Integer> users) {
		Users = users;
	}

	public Discussion() {
		super();
	}

	/**
	 * Arguments follow the field order; users may be null, and getUsers then returns null.
	 */
	public Discussion(String subject, String userSign, int objType,
			String objName, List<Integer> users) {
		super();
		Subject = subject;
		UserSign = userSign;
		ObjType = objType;
		ObjName = objName;
		Users = users;
	}

}
