/*
 * Serializable code and name pair for one choice of a selectable field, printed by toString.
 */
package com.selrador.mobile.bean.settingfield;

import java.io.Serializable;

public class DropDownItem implements Serializable {

	public static final long serialVersionUID = 1L;
	public int Code;
	public String Name;
	
	@Override
	public String toString() {
		return "DropDownItem [Code=" + Code + ", Name=" + Name + "]";
	}
	
}
