/*
 * Holds menu text and a navigation view name as two public strings.
 */
package com.selrador.mobile.oadesign.bean;

public class MenuFilter {
	public String MenuText;
	public String NavigationViewName;
}
