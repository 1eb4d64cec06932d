/*
 * Holds a packet that carries a list of T_OPRE rows and a last-update time string. The error code
 * and message are inherited fields from PacketBase; this class adds getters, setters and a
 * constructor for them.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;
import com.selrador.mobile.db.table.T_OPRE;

import java.util.List;

public class RoleData extends PacketBase {
	private String LastUpdateTime;

	/**
	 * Public with no accessor, so callers read and write it directly. Neither constructor sets it,
	 * so it starts at 0.
	 */
	public int DeleteAll;
	private List<T_OPRE> Items;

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

	public RoleData(String lastUpdateTime, int errorCode, String errorMessage, List<T_OPRE> items) {
		super();
		LastUpdateTime = lastUpdateTime;
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		Items = items;
	}

	@Override
	public String toString() {
		return "DeptData [LastUpdateTime=" + LastUpdateTime + ", ErrorCode=" + ErrorCode + ", ErrorMessage=" + ErrorMessage + ", Items=" + Items + "]";
	}

}
