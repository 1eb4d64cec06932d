/*
 * Container that holds tab pages; getPages creates the list on first call, so it never returns
 * null, even after setPages(null).
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class TableControl extends Container{//页签型，页签控件
	private List<TablePage> Pages;
	
	public List<TablePage> getPages() {
		if (null == Pages) {
			Pages = new ArrayList<TablePage>();
		}
		return Pages;
	}

	public void setPages(List<TablePage> pages) {
		Pages = pages;
	}



}
