package com.selrador.mobile.bean.others;

/**
 * 连接云端服务器(登录、注销)时发送的设备与账号
 */
public class CloudData {
	public String ClientID;
	public String CompanyCode;
	public String UserCode;
	public String Password;
	public String DeviceToken;

	public CloudData(String clientID, String companyCode, String userCode, String password, String deviceToken) {
		ClientID = clientID;
		CompanyCode = companyCode;
		UserCode = userCode;
		Password = password;
		DeviceToken = deviceToken;
	}
}
