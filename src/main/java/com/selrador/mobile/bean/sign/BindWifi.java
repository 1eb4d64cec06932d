package com.selrador.mobile.bean.sign;

/**
 * Coordinates are kept as strings as received, with no parsing here.
 */
public class BindWifi {

	public String WifiName;//WiFi名称
	public String Address;//地址
	public String Remark;//WiFi描述
	public String Lng;//经度
	public String Lat;//纬度
	public int Accuracy;//精度
	public int Code;//wifi码
}
