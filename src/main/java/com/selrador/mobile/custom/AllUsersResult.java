/*
 * Response packet carrying a list of T_OUSI rows, a last-update time and a public LockUser string,
 * with the error code and message taken from fields declared in PacketBase.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;
import com.selrador.mobile.db.table.T_OUSI;

import java.io.Serializable;
import java.util.List;

public class AllUsersResult extends PacketBase implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private List<T_OUSI> Items;

	private String LastUpdateTime;
	
	public String LockUser;

	/**
	 * These accessors read and write the ErrorCode and ErrorMessage fields inherited from
	 * PacketBase.
	 */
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

	public List<T_OUSI> getItems() {
		return Items;
	}

	public void setItems(List<T_OUSI> items) {
		Items = items;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public AllUsersResult(){}
	
	
	/**
	 * Fills the error fields, the update time and the rows; LockUser stays null.
	 */
	public AllUsersResult(int errorCode, String errorMessage,
			String lastUpdateTime,List<T_OUSI> items) {
		super();
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		LastUpdateTime = lastUpdateTime;
		Items=items;
	}


	@Override
	public String toString() {
		// Leaves out LockUser; Items prints through the list's own toString.
		return "AllUsersResult [ErrorCode=" + ErrorCode + ", ErrorMessage="
				+ ErrorMessage + ", LastUpdateTime=" + LastUpdateTime
				+ ", Items=" + Items + "]";
	}
	
}
