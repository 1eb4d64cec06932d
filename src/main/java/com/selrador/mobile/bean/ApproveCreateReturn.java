/*
 * Response packet that adds a single string Result to what it inherits from PacketBase.
 */
package com.selrador.mobile.bean;

public class ApproveCreateReturn extends PacketBase {

	public String Result;
}
