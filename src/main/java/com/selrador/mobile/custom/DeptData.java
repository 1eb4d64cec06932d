/*
 * Response packet with a list of department rows and a last-update time. The error code and
 * message fields come from PacketBase, and this class adds getters and setters for them.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;
import com.selrador.mobile.db.table.T_OCDP;

import java.util.List;

public class DeptData extends PacketBase {

	private String LastUpdateTime;
	private List<T_OCDP> Items;
	/**
	 * Public and without accessors: neither constructor sets it, so it stays 0 unless assigned
	 * directly, and toString leaves it out.
	 */
	public int DeleteAll;

	public List<T_OCDP> getItems() {
		return Items;
	}

	public void setItems(List<T_OCDP> items) {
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

	public DeptData() {
		super();
	}

	public DeptData(String lastUpdateTime, int errorCode, String errorMessage,
			List<T_OCDP> items) {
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
