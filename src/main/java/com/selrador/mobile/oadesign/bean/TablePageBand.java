/*
 * A tab page in the form layout: a caption and its child blocks. getItems creates the list on
 * first use, so it never returns null.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页: 一页的标题与其中的各个区块
 */
public class TablePageBand extends Container {
	public String Caption;
	private List<Container> Items;

	public List<Container> getItems() {
		if (Items == null)
			Items = new ArrayList<Container>();
		return Items;
	}

	public void setItems(List<Container> items) {
		Items = items;
	}
}
