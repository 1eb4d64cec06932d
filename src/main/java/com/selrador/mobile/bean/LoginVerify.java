package com.selrador.mobile.bean;

/**
 * ExpiredDate uses the yyyy-MM-dd format.
 */
public class LoginVerify extends PacketBase {
	public String ExpiredDate; //授权过期日期，格式： yyyy-MM-dd
	public String ServerName; //IM服务名称 e.g "IM"
	public int Port; // IM服务端口号
}
