/*
 * Adds a service name and port number to PacketBase's error fields.
 */
package com.selrador.mobile.bean;

public class DemoRegister extends PacketBase {
	public String ServerName; // 平台互联服务名名称
	public int Port; //平台互联服务端口号
}
