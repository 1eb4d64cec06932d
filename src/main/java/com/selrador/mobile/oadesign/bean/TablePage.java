/*
 * A Container subtype adding a caption and a name.
 */
package com.selrador.mobile.oadesign.bean;

public class TablePage extends Container {
	
	public String Caption;
	public String Name;
}
