/*
 * A Container subtype adding a caption and a navigation view name.
 */
package com.selrador.mobile.oadesign.bean;

public class OtherFieldBand extends Container {
	
	public String Caption;
	public String NavigationViewName;
}
