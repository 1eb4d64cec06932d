/*
 * Adds a single Result string to PacketBase's error fields.
 */
package com.selrador.mobile.bean;

public class DemoUser extends PacketBase {
	public String Result; // 验证编码（注册时提交的注册码）
}
