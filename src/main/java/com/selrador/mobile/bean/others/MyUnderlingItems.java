/*
 * Holds one UserName and integer UserSign pair per entry of a MyUnderling list. The fields are
 * public, so code can read or write them without going through the getters and setters.
 */
package com.selrador.mobile.bean.others;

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
		super();
	}

	public MyUnderlingItems(String userName, int userSign) {
		super();
		UserName = userName;
		UserSign = userSign;
	}

}
