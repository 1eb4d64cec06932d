/*
 * A named code with a list of items, all private and reached through getters and setters; setItems
 * stores the given list without copying it.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

public class CategorysList {
	private int Code;
	private String Name;
	private List<ItemsList> Items;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public List<ItemsList> getItems() {
		return Items;
	}

	public void setItems(List<ItemsList> items) {
		Items = items;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
