/*
 * Form data for registering a new company: fifteen private fields behind plain getters and
 * setters, with toString printing every field. No setter checks the values it stores, so any rule
 * that links PrivateCloud to ServerName and Port has to be kept by the caller.
 */
package com.selrador.mobile.bean.others;

public class AddCompany {

	private String Code;// (string):新增公司时用户输入的公司代码
	private String Name;// (String):新增公司时用户输入的公司名称
	private String Industry;// (String):新增公司时用户输入的所属行业
	private String EMail;// (String,可选):新增公司时用户输入的公司电子邮件
	private String Tel;// (String,可选):新增公司时用户输入的公司电话
	private String MobilePhone;// (String,可选):新增公司时用户输入的公司手机
	private String CntctName;// (String,可选):新增公司时用户输入的公司联系人
	/**
	 * Held as an int, so any value can be set, not only 0 or 1. Nothing in this class reads it to
	 * require the two server fields.
	 */
	private int PrivateCloud;// (int):是否选择部署私有云：（0：否，1：是）， 如果新增公司时选择了部署私有云，下面两个字段必须填
	private String ServerName;// (String,可选):数据库服务器名称
	/**
	 * The port is kept as text exactly as entered, including any leading zeros or blanks.
	 */
	private String Port;// (string):端口号
	private String Remark;// (String,可选):新增公司时用户输入的公司备注
	/**
	 * Addresss, WebSite, MobileRegister and InviteCode have no inline notes; their accessors
	 * follow the same plain get/set pattern as the rest.
	 */
	private String Addresss;
	private String WebSite;
	private int MobileRegister;
	private String InviteCode;

	/**
	 * The accessors for the last two fields come first. Each getter returns its field, and each
	 * setter overwrites it with no copy or check.
	 */
	public int getMobileRegister() {
		return MobileRegister;
	}

	public void setMobileRegister(int mobileRegister) {
		MobileRegister = mobileRegister;
	}

	public String getInviteCode() {
		return InviteCode;
	}

	public void setInviteCode(String inviteCode) {
		InviteCode = inviteCode;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIndustry() {
		return Industry;
	}

	public void setIndustry(String industry) {
		Industry = industry;
	}

	public String getEMail() {
		return EMail;
	}

	public void setEMail(String eMail) {
		EMail = eMail;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}

	public String getCntctName() {
		return CntctName;
	}

	public void setCntctName(String cntctName) {
		CntctName = cntctName;
	}

	public int getPrivateCloud() {
		return PrivateCloud;
	}

	public void setPrivateCloud(int privateCloud) {
		PrivateCloud = privateCloud;
	}

	public String getServerName() {
		return ServerName;
	}

	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getAddresss() {
		return Addresss;
	}

	public void setAddresss(String addresss) {
		Addresss = addresss;
	}

	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}

	/**
	 * Lists all fields in declaration order. Null values print as null, and strings are wrapped in
	 * single quotes while ints are not.
	 */
	@Override
	public String toString() {
		return "AddCompany{" +
				"Code='" + Code + '\'' +
				", Name='" + Name + '\'' +
				", Industry='" + Industry + '\'' +
				", EMail='" + EMail + '\'' +
				", Tel='" + Tel + '\'' +
				", MobilePhone='" + MobilePhone + '\'' +
				", CntctName='" + CntctName + '\'' +
				", PrivateCloud=" + PrivateCloud +
				", ServerName='" + ServerName + '\'' +
				", Port='" + Port + '\'' +
				", Remark='" + Remark + '\'' +
				", Addresss='" + Addresss + '\'' +
				", WebSite='" + WebSite + '\'' +
				", MobileRegister=" + MobileRegister +
				", InviteCode='" + InviteCode + '\'' +
				'}';
	}
}
