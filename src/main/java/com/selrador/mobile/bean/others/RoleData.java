/*
 * Carries a list of T_OPRE records, a LastUpdateTime string and a DeleteAll flag, plus the
 * ErrorCode and ErrorMessage it inherits from PacketBase. Its accessors only read and write those
 * fields.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.db.table.T_OPRE;

import java.util.List;

public class RoleData extends PacketBase{
	private String LastUpdateTime;
	private List<T_OPRE> Items;
	/**
	 * This is a public int with no accessor, and neither constructor sets it, so it stays 0 unless
	 * assigned directly.
	 */
	public int DeleteAll;
	public List<T_OPRE> getItems() {
		return Items;
	}

	public void setItems(List<T_OPRE> items) {
		Items = items;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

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

	public RoleData() {
		super();
	}

	/**
	 * Items is kept by reference, not copied.
	 */
	public RoleData(String lastUpdateTime, int errorCode,
			String errorMessage, List<T_OPRE> items) {
		super();
		LastUpdateTime = lastUpdateTime;
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		Items = items;
	}

	@Override
	public String toString() {
		return "DeptData [LastUpdateTime=" + LastUpdateTime + ", ErrorCode="
				+ ErrorCode + ", ErrorMessage=" + ErrorMessage + ", Items="
				+ Items + "]";
	}
	
}
