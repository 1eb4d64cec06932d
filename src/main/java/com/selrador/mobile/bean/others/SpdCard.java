/*
 * A contact card record whose fields are all public strings, including UserSign and Gender, which
 * are marked as numbers but are stored and read here as text.
 */
package com.selrador.mobile.bean.others;

public class SpdCard {
	public String CardCode;
	public String CardName;

	public String UserSign;// Number 岗位对象

	public String Name;
	public String WebSite;
	public String Profession;

	public String Gender;// Number
	public String Tel1;
	public String Tel2;
	public String Fax;
	public String Cellolar;

	public String Address;
	public String Title;
	public String DftCntct;
	public String BirthDate;
	public String E_Mail;
	public String Position;

	public String QQ;
	public String WeChat;
	public String CntctCode;
	public String Notes;
}
