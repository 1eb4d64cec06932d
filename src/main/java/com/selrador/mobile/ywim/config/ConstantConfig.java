/*
 * Holds static settings for the IM module: an app key, an unread-message tag, a service user id,
 * help and message addresses, and numeric codes. Three of these fields are not final and can be
 * reassigned at run time.
 */
package com.selrador.mobile.ywim.config;

/**
 * 常量类
 */
public class ConstantConfig {
	/**
	 * APP_Key,请登陆"云旺开发者中心-控制台"
	 */
	public static final String APP_KEY_PRIVATE = "YOUR_APP_KEY";
	public static final String UN_READ_MSG_TAG = "UN_READ_MSG_TAG";
	public static String IM_ESERICE_USERID = "百分百目标达成";

	/** 帮助页面的访问路径 */
	public static String IM_ESERICE_HELPE_RURL = "http://help.example/account/apphelp";

	public static final int POST_FILE_MSG_RESULT = 10000;

	public static final String COULD_LOGIN_IP = "http://cloud.example:36010/api/SysMsg/V1/GetViewMessage";

	public static final int KICK_CODE = 100;
	public static String TRIBE_MORE = "tribe_more";
}
