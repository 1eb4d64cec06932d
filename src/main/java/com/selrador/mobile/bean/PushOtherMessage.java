/*
 * A serializable push-message record with the same nine fields and the same equality rules as the
 * plain push bean. Fields are public and also wrapped by getters and setters, and toString, equals
 * and hashCode all read every field, Sound included.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class PushOtherMessage implements Serializable{

	/**
	 * The version UID is fixed at 1, so serialized forms stay compatible only while the field
	 * layout is kept in step by hand.
	 */
	private static final long serialVersionUID = 1L;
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
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * @return the sound
	 */
	public String getSound() {
		return Sound;
	}
	/**
	 * @param sound the sound to set
	 */
	public void setSound(String sound) {
		Sound = sound;
	}
	/**
	 * Sound sits below its accessors, but it takes part in hashing, equality and toString like the
	 * other fields.
	 */
	public String Sound;
	
	/**
	 * Each field in turn is folded in as result = 31 * result + value, with 0 for a null string.
	 * Because four fields follow ID in this order, two messages that differ only by 1 in ID have
	 * hashes that differ by 31^5 = 28629151, modulo int wrap.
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
	 * Equality needs the exact same runtime class, and it then compares every field. Strings go
	 * through equals, and a null matches only null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PushOtherMessage other = (PushOtherMessage) obj;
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
	@Override
	public String toString() {
		return "PushOtherMessage [ID=" + ID + ", CompanyCode=" + CompanyCode
				+ ", UserSign=" + UserSign + ", TransType=" + TransType
				+ ", BaseEntry=" + BaseEntry + ", MsgType=" + MsgType
				+ ", Title=" + Title + ", Alert=" + Alert + ", Sound=" + Sound
				+ "]";
	}
	
}
