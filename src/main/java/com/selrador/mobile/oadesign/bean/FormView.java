/*
 * Holds a form's flags, caption, name and its list of Container items, created lazily by getItems.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class FormView {
	public int Button;
	public int CanEdit;
	public String Caption;
	private List<Container> Items;
	public int ShowAddButton;
	public String Name;

	public List<Container> getItems() {
		if (Items == null)
			Items = new ArrayList<Container>();
		return Items;
	}

	public void setItems(List<Container> items) {
		Items = items;
	}
	/**
	 * Reads Items directly rather than through getItems, so an unset list prints as null: Caption
	 * "A" with nothing else set gives FormView{Button=0, CanEdit=0, Caption='A', Items=null,
	 * ShowAddButton=0, Name='null'}.
	 */
	@Override
	public String toString() {
		return "FormView{" +
				"Button=" + Button +
				", CanEdit=" + CanEdit +
				", Caption='" + Caption + '\'' +
				", Items=" + Items +
				", ShowAddButton=" + ShowAddButton +
				", Name='" + Name + '\'' +
				'}';
	}
}
