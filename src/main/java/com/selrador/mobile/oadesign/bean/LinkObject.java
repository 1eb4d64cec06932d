/*
 * Pairs a query id with menu text; ListBand keeps a list of these.
 */
package com.selrador.mobile.oadesign.bean;

/**
 * LinkObject 关联对象
 * 
 */
public class LinkObject {
	
	public int QueryID;
	public String MenuText;
}
