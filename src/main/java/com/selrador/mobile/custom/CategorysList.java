/*
 * Holds a category's code, name and the ItemsList entries in it; getItems returns the stored list
 * as is, so it is null until setItems is called.
 */
package com.selrador.mobile.custom;

import java.util.List;

/**
 * 品项类别的实体
 *
 */
public class CategorysList {

	/** 对应的品项类别的Code */
	private int Code;
	/** 品项类别名字 */
	private String Name;
	/** 品项类别中的品项 */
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
