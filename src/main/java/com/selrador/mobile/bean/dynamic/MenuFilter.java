/*
 * Plain holder pairing a navigation view name with a menu text.
 */
package com.selrador.mobile.bean.dynamic;

public class MenuFilter {
	public String NavigationViewName;
	public String MenuText;
}
