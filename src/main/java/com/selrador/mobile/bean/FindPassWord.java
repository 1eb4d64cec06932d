/*
 * Groups the server, company, user, password, check code and phone fields used in password
 * recovery. Every field is a string, including Port.
 */
package com.selrador.mobile.bean;

public class FindPassWord {
	public String ServerName;
	public String Port;
	public String Guid;
	public String CompanyName;
	public String UserName;
	public String CompanyCode;
	public String UserCode;
	public String Password;
	public String CheckCode;
	public String MobilePhone;
	/**
	 * Prints every field by name in declaration order.
	 */
	@Override
	public String toString() {
		return "FindPassWord [ServerName=" + ServerName + ", Port=" + Port
				+ ", Guid=" + Guid + ", CompanyName=" + CompanyName
				+ ", UserName=" + UserName + ", CompanyCode=" + CompanyCode
				+ ", UserCode=" + UserCode + ", Password=" + Password
				+ ", CheckCode=" + CheckCode + ", MobilePhone=" + MobilePhone
				+ "]";
	}
	
}
