/*
 * Per-participant entry held in NewBacklogOrRemind's Users list, recording one UserSign with
 * reminder and finish dates as strings, two integer status fields and a device type and name. It
 * implements Serializable because serializing a NewBacklogOrRemind also serializes this list, and
 * a non-serializable element would make that fail. The constructors set only UserSign, optionally
 * with RemindDate; every other field starts at 0 or null.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class NewBacklogOrRemindUsers implements Serializable {
	private static final long serialVersionUID = 1L;
	private String RemindDate;
	private int Status;
	private int FinishStatus;
	private int UserSign;
	private String FinishDate;
	private int DeviceType;
	private String DeviceName;

	public String getRemindDate() {
		return RemindDate;
	}

	public void setRemindDate(String remindDate) {
		RemindDate = remindDate;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getFinishStatus() {
		return FinishStatus;
	}

	public void setFinishStatus(int finishStatus) {
		FinishStatus = finishStatus;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public String getFinishDate() {
		return FinishDate;
	}

	public void setFinishDate(String finishDate) {
		FinishDate = finishDate;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public NewBacklogOrRemindUsers() {
		super();
	}

	public NewBacklogOrRemindUsers(int userSign) {
		super();
		UserSign = userSign;
	}

	public NewBacklogOrRemindUsers(String remindDate, int userSign) {
		super();
		RemindDate = remindDate;
		UserSign = userSign;
	}

	@Override
	public String toString() {
		// Includes every field; this is the text NewBacklogOrRemind.toString shows for each
		// participant.
		return "NewBacklogOrRemindUsers [RemindDate=" + RemindDate + ", Status="
				+ Status + ", FinishStatus=" + FinishStatus + ", UserSign="
				+ UserSign + ", FinishDate=" + FinishDate + ", DeviceType="
				+ DeviceType + ", DeviceName=" + DeviceName + "]";
	}

}
