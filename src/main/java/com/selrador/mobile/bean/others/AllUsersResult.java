/*
 * Reply carrying a list of user rows, the time of the last update and error fields. ErrorCode and
 * ErrorMessage are inherited from PacketBase; this class only adds accessors for them and a
 * constructor that sets every field.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.db.table.T_OUSI;

import java.io.Serializable;
import java.util.List;

public class AllUsersResult extends PacketBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String LastUpdateTime;
	/**
	 * Public and deprecated, with no accessor, and left out of toString.
	 */
	@Deprecated
	public String LockUser;

	/**
	 * Stored by reference: setItems and getItems hand over the same list object.
	 */
	private List<T_OUSI> Items;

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

	public AllUsersResult() {
		super();
	}

	public AllUsersResult(int errorCode, String errorMessage,
			String lastUpdateTime, List<T_OUSI> items) {
		// Sets the inherited error fields directly after the superclass constructor has run.
		super();
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		LastUpdateTime = lastUpdateTime;
		Items = items;
	}

	@Override
	public String toString() {
		return "AllUsersResult [ErrorCode=" + ErrorCode + ", ErrorMessage="
				+ ErrorMessage + ", LastUpdateTime=" + LastUpdateTime
				+ ", Items=" + Items + "]";
	}

}
