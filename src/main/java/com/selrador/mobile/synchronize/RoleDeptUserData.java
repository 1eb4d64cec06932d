/*
 * Reply packet for the role and department user mapping sync. It holds the server's last update
 * time, department-user rows for T_OUDL and role-user rows for T_OPRU. ErrorCode and ErrorMessage
 * are fields inherited from PacketBase, and the accessors here only read and write them.
 */
package com.selrador.mobile.synchronize;

import com.selrador.mobile.bean.others.PacketBase;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OUDL;

import java.util.List;

public class RoleDeptUserData extends PacketBase {

	private String LastUpdateTime;

	private List<T_OUDL> DeptUsers;

	private List<T_OPRU> RoleUsers;

	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public List<T_OUDL> getDeptUsers() {
		return DeptUsers;
	}

	public void setDeptUsers(List<T_OUDL> deptUsers) {
		DeptUsers = deptUsers;
	}

	public List<T_OPRU> getRoleUsers() {
		return RoleUsers;
	}

	public void setRoleUsers(List<T_OPRU> roleUsers) {
		RoleUsers = roleUsers;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	/**
	 * Leaves the lists and the time null and the error fields as PacketBase initializes them.
	 */
	public RoleDeptUserData() {

	};

	/**
	 * Fills every field; the lists are kept as the same references passed in, not copied.
	 */
	public RoleDeptUserData(int errorCode, String errorMessage,
			String lastUpdateTime, List<T_OUDL> deptUsers,
			List<T_OPRU> roleUsers) {
		super();
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		LastUpdateTime = lastUpdateTime;
		DeptUsers = deptUsers;
		RoleUsers = roleUsers;
	}

}
