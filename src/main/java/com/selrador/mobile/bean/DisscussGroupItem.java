package com.selrador.mobile.bean;

/**
 * Plain record of a group's name, numeric code and member count.
 */
public class DisscussGroupItem {
	public String Name;
	public int GroupCode;
	public int UserCount;
}
