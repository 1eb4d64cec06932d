/*
 * One child entry in a grouped selection list, named by childName and tied to either an email or
 * an int user sign, with one constructor for each case. Equality and hashing use the child name
 * only.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class SelectSendScopeListChild implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 选择发送范围05 活动 子元素内容 
	 */
	private String childName;
	
	private int userSign;
	
	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}
	
	
    /**
	 * 岗位对象 常用部门对象 常用分组对象  email 和 用户签名 不能同时显示  只能有一个被使用
	 */
	private String email;
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public int getUserSign() {
		return userSign;
	}
	public void setUserSign(int userSign) {
		this.userSign = userSign;
	}
	public SelectSendScopeListChild() {
        super();
    }


	/**
	 * userSign stays 0 for entries built this way.
	 */
	public SelectSendScopeListChild(String childName, String email) {
		super();
		this.childName = childName;
		this.email = email;
	}

	
	/**
	 * email stays null for entries built this way.
	 */
	public SelectSendScopeListChild(String childName, int userSign) {
        super();
        this.childName = childName;
        this.userSign = userSign;
    }

	@Override
	public boolean equals(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
			SelectSendScopeListChild t = (SelectSendScopeListChild) o;
			// Calls equals on this side's name, so a null childName here throws
			// NullPointerException; email and userSign are not compared.
			if (this.getChildName().equals(t.getChildName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return childName == null ? 0 : childName.hashCode();
	}
	
	@Override
	public String toString() {
		return "SelectSendScopeListChild [childName=" + childName
				+ ", userSign=" + userSign + "]";
	}
	
}
