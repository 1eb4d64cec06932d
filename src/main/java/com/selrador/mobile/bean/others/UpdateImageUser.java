/*
 * A PacketBase response listing, as Integer values, the users whose space images were updated,
 * with the last update time kept as a string.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

public class UpdateImageUser extends PacketBase {
	
/**
 * 同步空间图像用户
 */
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
	
	public UpdateImageUser() {
        super();
    }

    /**
     * Stores the given list as it is, without copying it.
     */
    public UpdateImageUser(String lastUpdateTime, List<Integer> users) {
        super();
        LastUpdateTime = lastUpdateTime;
        Users = users;
    }

}
