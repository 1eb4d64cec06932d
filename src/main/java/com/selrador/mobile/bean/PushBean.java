/*
 * A mutable push-notification record of six int fields and three strings, each reachable directly
 * as a public field or through its getter and setter. The toString, equals and hashCode methods
 * each cover all nine fields, so two beans compare equal exactly when every field matches.
 */
package com.selrador.mobile.bean;

public class PushBean {

	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getCompanyCode() {
		return CompanyCode;
	}
	public void setCompanyCode(int companyCode) {
		CompanyCode = companyCode;
	}
	public int getUserSign() {
		return UserSign;
	}
	public void setUserSign(int userSign) {
		UserSign = userSign;
	}
	public int getTransType() {
		return TransType;
	}
	public void setTransType(int transType) {
		TransType = transType;
	}
	public int getBaseEntry() {
		return BaseEntry;
	}
	public void setBaseEntry(int baseEntry) {
		BaseEntry = baseEntry;
	}
	public int getMsgType() {
		return MsgType;
	}
	public void setMsgType(int msgType) {
		MsgType = msgType;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getAlert() {
		return Alert;
	}
	public void setAlert(String alert) {
		Alert = alert;
	}
	
	public int ID;
	public int CompanyCode;
	public int UserSign;
	public int TransType;
	public int BaseEntry;
	public int MsgType;
	public String Title;
	public String Alert;
	
	/**
	 * Sound is declared apart from the other fields, but toString, equals and hashCode all still
	 * include it.
	 */
	public String Sound;
	public String getSound() {
		return Sound;
	}
	public void setSound(String sound) {
		Sound = sound;
	}
	@Override
	public String toString() {
		return "PushBean [ID=" + ID + ", CompanyCode=" + CompanyCode + ", UserSign=" + UserSign + ", TransType="
				+ TransType + ", BaseEntry=" + BaseEntry + ", MsgType=" + MsgType + ", Title=" + Title + ", Alert="
				+ Alert + ", Sound=" + Sound + "]";
	}
	/**
	 * The hash starts at 1 and, for each field in a fixed order, multiplies by 31 and adds that
	 * field's int value or its string's hash, with 0 for null. Int overflow wraps silently, so a
	 * bean with every field zero or null hashes to 31^9 wrapped, -196513505.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Alert == null) ? 0 : Alert.hashCode());
		result = prime * result + BaseEntry;
		result = prime * result + CompanyCode;
		result = prime * result + ID;
		result = prime * result + MsgType;
		result = prime * result + ((Sound == null) ? 0 : Sound.hashCode());
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + TransType;
		result = prime * result + UserSign;
		return result;
	}
	/**
	 * The getClass comparison means a subclass instance never equals a PushBean. A null string
	 * field matches only another null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PushBean other = (PushBean) obj;
		if (Alert == null) {
			if (other.Alert != null)
				return false;
		} else if (!Alert.equals(other.Alert))
			return false;
		if (BaseEntry != other.BaseEntry)
			return false;
		if (CompanyCode != other.CompanyCode)
			return false;
		if (ID != other.ID)
			return false;
		if (MsgType != other.MsgType)
			return false;
		if (Sound == null) {
			if (other.Sound != null)
				return false;
		} else if (!Sound.equals(other.Sound))
			return false;
		if (Title == null) {
			if (other.Title != null)
				return false;
		} else if (!Title.equals(other.Title))
			return false;
		if (TransType != other.TransType)
			return false;
		if (UserSign != other.UserSign)
			return false;
		return true;
	}
	
}
