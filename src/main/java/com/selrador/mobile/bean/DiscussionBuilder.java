/*
 * Describes a discussion by subject, creator sign, entry number and creation date; its members are
 * GroupUser records.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class DiscussionBuilder {
	public String Subject;
	public int UserSign;
	public int DocEntry;
	public String CreateDate;
	private List<GroupUser> Users;
	/**
	 * Creates and stores an empty list on first call when none is set, so members added to the
	 * result stay on this object.
	 */
	public List<GroupUser> getUsers() {
		if(Users == null)
			Users = new ArrayList<>();
		return Users;
	}
	public void setUsers(List<GroupUser> users) {
		this.Users = users;
	}
	public static class GroupUser{
		public String UserName;
		public String JoinDate;
		public int UserSign;
		public int IsNotify;
		
	}
}
