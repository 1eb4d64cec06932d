/*
 * Plain holder of four public fields, with no constructor or logic.
 */
package com.selrador.mobile.bean.knowledge;

public class KnowLogUser {
	public int UserSign;
	public String UserName;
	public String IconUrl;
	public String LogDate;
}
