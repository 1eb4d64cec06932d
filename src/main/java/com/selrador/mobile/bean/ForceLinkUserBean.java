/*
 * Plain record of a user's sign, name, department, position and a count.
 */
package com.selrador.mobile.bean;

public class ForceLinkUserBean {
	public int UserSign;
	public String UserName;
	public String DeptName;
	public String Position;
	public int Count;
}
