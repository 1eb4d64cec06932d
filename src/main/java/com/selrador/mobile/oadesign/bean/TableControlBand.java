/*
 * Container holding TablePageBand entries in a list that getPages creates empty on first read, so
 * it never returns null.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class TableControlBand extends Container {
	
	private List<TablePageBand> Pages;

	public List<TablePageBand> getPages() {
		if (Pages == null)
			Pages = new ArrayList<TablePageBand>();
		return Pages;
	}

	public void setPages(List<TablePageBand> pages) {
		Pages = pages;
	}
}
