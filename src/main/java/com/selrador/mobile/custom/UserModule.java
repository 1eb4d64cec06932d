/*
 * PacketBase subclass carrying a single Result string, set by setter or constructor and shown by
 * toString.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

public class UserModule extends PacketBase {

	private String Result;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public UserModule(){}
	public UserModule(String result) {
		Result = result;
	}

	@Override
	public String toString() {
		return "UserModule [Result=" + Result + "]";
	}
	
}
