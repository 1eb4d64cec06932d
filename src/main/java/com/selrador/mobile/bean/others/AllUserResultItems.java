/*
 * Serializable contact record for one user: fifteen private fields exposed through getters and
 * setters, built either empty or all at once. Identity rests on UserSign alone. Both equals and
 * hashCode read only that int, so lists and hash sets treat two records with the same sign as one
 * user even when every other field differs.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class AllUserResultItems implements Serializable {
	private static final long serialVersionUID = 1L;
	private String UserCode;
	private String UserName;
	/**
	 * UserSign is the key used by equals and hashCode. Changing it on an item already stored in a
	 * hash set leaves that item in the wrong bucket.
	 */
	private int UserSign;
	private String MobilePhone;
	private String DeptPath;
	private String DefaultDept;
	private String EMail;
	private String ExtNum;
	private int Sales;
	private int Buyer;
	private int Locked;
	private String QQ;
	private String WeChat;
	private String Position;
	private String Sex;

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}

	public String getDeptPath() {
		return DeptPath;
	}

	public void setDeptPath(String deptPath) {
		DeptPath = deptPath;
	}

	public String getDefaultDept() {
		return DefaultDept;
	}

	public void setDefaultDept(String defaultDept) {
		DefaultDept = defaultDept;
	}

	public String getEMail() {
		return EMail;
	}

	public void setEMail(String eMail) {
		EMail = eMail;
	}

	public String getExtNum() {
		return ExtNum;
	}

	public void setExtNum(String extNum) {
		ExtNum = extNum;
	}

	public int getSales() {
		return Sales;
	}

	public void setSales(int sales) {
		Sales = sales;
	}

	public int getBuyer() {
		return Buyer;
	}

	public void setBuyer(int buyer) {
		Buyer = buyer;
	}

	public int getLocked() {
		return Locked;
	}

	public void setLocked(int locked) {
		Locked = locked;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getWeChat() {
		return WeChat;
	}

	public void setWeChat(String weChat) {
		WeChat = weChat;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	/**
	 * The empty constructor leaves strings null and ints 0, to be filled in by the setters.
	 */
	public AllUserResultItems() {
		super();
	}

	/**
	 * Assigns every field in parameter order. Many parameters share the type String, so the
	 * argument order matters and a swap compiles without warning.
	 */
	public AllUserResultItems(String userCode, String userName, int userSign,
			String mobilePhone, String deptPath, String defaultDept,
			String eMail, String extNum, int sales, int buyer, int locked,
			String qQ, String weChat, String position, String sex) {
		super();
		UserCode = userCode;
		UserName = userName;
		UserSign = userSign;
		MobilePhone = mobilePhone;
		DeptPath = deptPath;
		DefaultDept = defaultDept;
		EMail = eMail;
		ExtNum = extNum;
		Sales = sales;
		Buyer = buyer;
		Locked = locked;
		QQ = qQ;
		WeChat = weChat;
		Position = position;
		Sex = sex;
	}

	/**
	 * Prints all fields without quotes, so a null field and the text null look the same.
	 */
	@Override
	public String toString() {
		return "AllUserResultItems [UserCode=" + UserCode + ", UserName="
				+ UserName + ", UserSign=" + UserSign + ", MobilePhone="
				+ MobilePhone + ", DeptPath=" + DeptPath + ", DefaultDept="
				+ DefaultDept + ", EMail=" + EMail + ", ExtNum=" + ExtNum
				+ ", Sales=" + Sales + ", Buyer=" + Buyer + ", Locked="
				+ Locked + ", QQ=" + QQ + ", WeChat=" + WeChat + ", Position="
				+ Position + ", Sex=" + Sex + "]";
	}

	/**
	 * Only UserSign is compared, so list lookups such as contains or remove find a user by sign
	 * alone, and hashCode uses UserSign too.
	 */
	@Override
	public boolean equals(Object obj) {

		// There is no this == obj shortcut, so every call reaches the class check; a null or a
		// subclass instance returns false.
		if (obj == null || (getClass() != obj.getClass())) {
			return false;
		}

		final AllUserResultItems contactBean = (AllUserResultItems) obj;
		// Example: two records with sign 7 but names A and B are equal, while records with signs 7
		// and 8 never are.
		return this.getUserSign() == contactBean.getUserSign();
	}

	@Override
	public int hashCode() {
		// Returns the sign itself, so equal records always share a hash; sign 7 hashes to 7.
		return UserSign;
	}

}
