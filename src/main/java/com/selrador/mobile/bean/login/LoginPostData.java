/*
 * Carries the login request fields, which the constructor sets all at once.
 */
package com.selrador.mobile.bean.login;

//登陆提交数据的JavaBean
public class LoginPostData {
	public String MobileSerialID;

	public int DeviceType;
	public String UserCode;//登录账号
	public String UserPwd;//登录密码
	public String DeviceToken;
	public int Language;
	public String DeviceName;
	public String CompanyCode;// 公司代码
	public LoginPostData(String mobileSerialID, int deviceType, String userCode, String userPwd,
						 String deviceToken, int language, String deviceName, String CompanyCode) {
		super();
		MobileSerialID = mobileSerialID;
		DeviceType = deviceType;
		UserCode = userCode;//登录账号
		UserPwd = userPwd;//登录密码
		DeviceToken = deviceToken;
		Language = language;
		DeviceName = deviceName;
		// The parameter has the same name as the field, so this. is needed; without it the field
		// would stay null.
		this.CompanyCode = CompanyCode;
	}

}
