/*
 * Deprecated Container holding a list of TablePage entries; getPages creates it empty on first
 * read and returns that same list afterwards.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * TableControl table控件
 * 
 */
@Deprecated
public class TableControl extends Container {
	
	private List<TablePage> Pages;

	public List<TablePage> getPages() {
		if (Pages == null)
			Pages = new ArrayList<TablePage>();
		return Pages;
	}

	public void setPages(List<TablePage> pages) {
		Pages = pages;
	}
}
