/*
 * Serializable bean for one child entry in a send-scope group, holding a display name and either
 * an email or an integer user sign, depending on which constructor is used. Equality and hashing
 * use the child name alone.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;

/**
 * 选择发送范围 主列表数据bean里的子列表数据bean对象
 */
public class SelectSendScopeListChild implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String childName;//子项名称
	
	/**
	 * Stays 0 when the name-and-email constructor is used, because an int field defaults to zero.
	 */
	private int userSign;//用户标识

	private String email;//Email标识
	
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

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}
	
	public SelectSendScopeListChild(){
		super();
	}
	
	public SelectSendScopeListChild(String childName,String email) {
		this.childName = childName;
		this.email = email;
	}
	
	public SelectSendScopeListChild(String childName,int userSign) {
		this.childName = childName;
		this.userSign = userSign;
	}
	
	@Override
	public boolean equals(Object obj) {
	    boolean result = false;
        if(obj != null && this.getClass() == obj.getClass()){
            SelectSendScopeListChild sendScopeListChild = (SelectSendScopeListChild) obj;
            // This goes through getChildName().equals, so a null name on this object throws
            // NullPointerException; email and userSign are not compared, so entries with the same
            // name are equal.
            result = this.getChildName().equals(sendScopeListChild.getChildName());
        }
        return result;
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
