/*
 * A group in the form layout: a caption plus its rows. getItems creates the list on first use, so
 * it never returns null.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组: 分组的标题与其中的各行
 */
public class GroupBand extends Container {
	public String Caption;
	private List<RowBand> Items;

	public List<RowBand> getItems() {
		if (Items == null)
			Items = new ArrayList<RowBand>();
		return Items;
	}

	public void setItems(List<RowBand> items) {
		Items = items;
	}
}
