/*
 * Stores one friend group of a user: its name, code and number, plus a Checked flag that defaults
 * to false. clone makes a shallow copy, and toString lists the three group fields.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class GroupFriendT implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;
	
	public Long id;
	
	public long UserSign;
	
	public String GroupName;
	
	public int GroupCode;
	
	public int GroupNamber;

	/**
	 * Set by no constructor; stays false until assigned.
	 */
	public boolean Checked=false;
	
	@Override
	public String toString() {
		// Example: name "Work", code 3 and number 5 give GroupName='Work', GroupCode=3,
		// GroupNamber=5}.
		return "GroupName='" + GroupName + '\'' +
				", GroupCode=" + GroupCode +
				", GroupNamber=" + GroupNamber +
				'}';
	}

	@Override
	public GroupFriendT clone() throws CloneNotSupportedException {
		GroupFriendT usertemp = null;
		try {
			// Object.clone already copies every field, including id, UserSign and Checked; the
			// only objects the copy shares with the original are immutable strings.
			usertemp = (GroupFriendT) super.clone();
			if (this.GroupName!=null) {
				usertemp.GroupName = this.GroupName;
			}
			usertemp.GroupName = this.GroupName;
			usertemp.GroupCode = this.GroupCode;
			usertemp.GroupNamber = this.GroupNamber;
			usertemp.GroupNamber = this.GroupNamber;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Null only if Object.clone throws, which Cloneable prevents.
		return usertemp;
	}
	
	public GroupFriendT() {
		super();
	}

	public GroupFriendT(Long id, long userSign, String groupName, int groupCode,
			int groupNamber) {
		super();
		this.id = id;
		UserSign = userSign;
		GroupName = groupName;
		GroupCode = groupCode;
		GroupNamber = groupNamber;
	}

	public int getGroupNamber() {
		return GroupNamber;
	}

	public void setGroupNamber(int groupNamber) {
		GroupNamber = groupNamber;
	}

	public int getGroupCode() {
		return GroupCode;
	}

	public void setGroupCode(int groupCode) {
		GroupCode = groupCode;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public Long getId() {
		return id;
	}

	public GroupFriendT(int groupCode, String groupName, long userSign) {
		super();
		GroupCode = groupCode;
		GroupName = groupName;
		UserSign = userSign;
	}

	/**
	 * GroupCode stays 0 with this constructor.
	 */
	public GroupFriendT(String groupName, long userSign) {
		super();
		GroupName = groupName;
		UserSign = userSign;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUserSign() {
		return UserSign;
	}

	public void setUserSign(long userSign) {
		UserSign = userSign;
	}
	
}
