/*
 * Models one push notification record with IDs, company, user, message type, title, alert text and
 * sound. Fields are public and also exposed through getter and setter pairs, so either route reads
 * and writes the same value. equals and hashCode compare the same nine fields, which keeps equal
 * objects hashing alike in hash-based collections.
 */
package com.selrador.mobile.bean.push;

@Deprecated
public class PushBean{
	
	/**消息实体ID*/
	public int ID;
	/**公司编码*/
	public int CompanyCode;
	/**用户编号*/
	public int UserSign;
	public int TransType;
	/**单据编码*/
	public int BaseEntry;
	/**通知类型，对应传输单据类型，如采购订单，销售订单*/
	public int MsgType;
	/**标题*/
	public String Title;
	/**通知显示内容*/
	public String Alert;
	public String Sound;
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
	public String getSound() {
		return Sound;
	}
	public void setSound(String sound) {
		Sound = sound;
	}
	@Override
	public String toString() {
		// Lists every field for logging; null strings print as the text null.
		return "PushBean [ID=" + ID + ", CompanyCode=" + CompanyCode + ", UserSign=" + UserSign + ", TransType=" + TransType + ", BaseEntry=" + BaseEntry + ", MsgType=" + MsgType + ", Title=" + Title + ", Alert=" + Alert + ", Sound=" + Sound + "]";
	}
	@Override
	public int hashCode() {
		// Standard 31-multiplier fold over the nine fields in alphabetical order, with null
		// strings adding 0; for example Alert null then BaseEntry 5 gives 31*1+0=31, then
		// 31*31+5=966, and int overflow simply wraps.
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
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass or of the similarly shaped
		// PushOtherMessage never equals a PushBean.
		if (getClass() != obj.getClass())
			return false;
		PushBean other = (PushBean) obj;
		// Each string field is compared null-safely: two nulls match, and a null never matches a
		// non-null value.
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
