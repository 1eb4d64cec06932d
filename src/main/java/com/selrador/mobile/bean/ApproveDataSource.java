/*
 * Plain holder of public approval data-source fields, with no behaviour of its own.
 */
package com.selrador.mobile.bean;

public class ApproveDataSource
{
	public String DeptCode;
	
	public int UserSign;
	
	public String CreateDate;
	
	public int DocEntry;
	
	public String Desc;
	
	public int OwnerCode;
}
