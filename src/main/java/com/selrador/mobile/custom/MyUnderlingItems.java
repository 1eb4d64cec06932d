/*
 * Pairs a user name with an int user sign. Both fields are public as well as reachable through
 * getters and setters, and the no-arg constructor leaves them null and 0.
 */
package com.selrador.mobile.custom;

public class MyUnderlingItems {
	public String UserName;
	public int UserSign;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public MyUnderlingItems() {
	}
	public MyUnderlingItems(String userName, int userSign) {
		UserName = userName;
		UserSign = userSign;
	}
	
	
}
