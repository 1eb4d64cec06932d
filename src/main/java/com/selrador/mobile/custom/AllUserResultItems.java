/*
 * Serializable record of one user's contact and profile data, kept in private fields behind
 * getters and setters. Identity rests on UserSign alone: equals compares only UserSign and
 * hashCode returns it, so two records with the same sign but different names count as one element
 * in a HashSet and as the same key in a HashMap.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;

public class AllUserResultItems implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * UserCode	String	用户代码
	 */
	private String UserCode;

	
	/**
	 * UserName	String	用户名称
	 */
	private String UserName;
	
	
	/**
	 * UserSign	int	用户内码
	 */
	private int UserSign;
	
	
	/**
	 * MobilePhone	String	手机号码
	 */
	private String MobilePhone;
	
	/**
	 * DeptPath	String	部门名称	目前名称是用K+"/"+K+"/"的形式来
	 */
	private String DeptPath;
	
	
	/**
	DefaultDept	String	部门代码
	 */
	private String DefaultDept;
	
	
	/**
	EMail	String	电子邮件
	 */
	private String EMail;
	
	
	/**
	ExtNum	String	电话号码**/
	 
	private String ExtNum;
	
	
	/**
	Sales	int	销售
	 */
	private int Sales;
	
	
	/**
	Buyer	int	采购
	 */
	private int Buyer;
	
	
	/**
	Locked	int	冻结
	 */
	private int Locked;
	
	
	/**
	QQ	String	qq
	 */
	private String QQ;
	
	
	/**
	WeChat	String	微信号
	 */
	private String WeChat;
	
	
	/**
	Position	String	职位
	 */
	private String Position;
	
	/**
	 * Sex	String	性别 m=男的意思，w=女的意思
	 */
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
	 * Leaves every string null and every int 0; values then come through the setters.
	 */
	public AllUserResultItems(){}
	
	/**
	 * Sets all fifteen fields in one call; the parameters follow the field declaration order, and
	 * since many are Strings, swapping two of them still compiles and silently mixes up the data.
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

	@Override
	public String toString() {
		// Lists every field; null strings print as the text null.
		return "AllUserResultItems [UserCode=" + UserCode + ", UserName="
				+ UserName + ", UserSign=" + UserSign + ", MobilePhone="
				+ MobilePhone + ", DeptPath=" + DeptPath + ", DefaultDept="
				+ DefaultDept + ", EMail=" + EMail + ", ExtNum=" + ExtNum
				+ ", Sales=" + Sales + ", Buyer=" + Buyer + ", Locked="
				+ Locked + ", QQ=" + QQ + ", WeChat=" + WeChat + ", Position="
				+ Position + ", Sex=" + Sex + "]";
	}


	@Override
	public boolean equals(Object obj) {
		// Requires the exact same class, so a subclass never matches, then compares only UserSign;
		// for example two records with UserSign 7 are equal whatever their names or phone numbers.
		if(obj!=null&&this.getClass()==obj.getClass()){
			AllUserResultItems contactBean=(AllUserResultItems) obj;
			if(this.getUserSign()==contactBean.getUserSign()){
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returns the sign itself, so records that are equal by UserSign always share a hash,
		// keeping equals and hashCode consistent.
		return UserSign;
	}
	
}
