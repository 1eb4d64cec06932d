/*
 * Error code and message fields inherited by the reply packets above.
 */
package com.selrador.mobile.bean;

public class PacketBase {
	public int ErrorCode; // 错误代码
	public String ErrorMessage; // 错误消息
}
