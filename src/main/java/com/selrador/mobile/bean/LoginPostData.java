/*
 * Login request body carrying device identity, account credentials, push token, language, device
 * name and company code, all filled by one constructor.
 */
package com.selrador.mobile.bean;

public class LoginPostData {

	public String MobileSerialID; // 手机序列号
	public int DeviceType; // 设备类型 0 IOS  1 Android
	public String UserCode; // 用户账号
	public String UserPwd; // 用户密码
	public String DeviceToken; // 设备推送凭证
	public int Language; // USER_LANG
	public String DeviceName; // 设备型号名称
	public String CompanyCode;
	/**
	 * Copies each parameter into its field in order, with no validation or defaults, so null
	 * arguments stay null.
	 */
	public LoginPostData(String mobileSerialID, int deviceType,
			String userCode, String userPwd, String deviceToken, int language,
			String deviceName, String CompanyCode) {
		super();
		this.MobileSerialID = mobileSerialID;
		this.DeviceType = deviceType;
		this.UserCode = userCode;
		this.UserPwd = userPwd;
		this.DeviceToken = deviceToken;
		this.Language = language;
		this.DeviceName = deviceName;
		// The this prefix is required because the parameter CompanyCode shadows the field of the
		// same name.
		this.CompanyCode = CompanyCode;
	}
}
