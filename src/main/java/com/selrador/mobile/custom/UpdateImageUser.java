/*
 * PacketBase subclass holding a LastUpdateTime string and a list of Integer user values, filled by
 * setters or the two-argument constructor; it does not override toString.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.util.List;

public class UpdateImageUser extends PacketBase{
	
	private String LastUpdateTime;
	
	private List<Integer> Users;

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public List<Integer> getUsers() {
		return Users;
	}

	public void setUsers(List<Integer> users) {
		Users = users;
	}

	public UpdateImageUser(){}
	
	public UpdateImageUser(String lastUpdateTime, List<Integer> users) {
		LastUpdateTime = lastUpdateTime;
		Users = users;
	}
	
	
	
}
