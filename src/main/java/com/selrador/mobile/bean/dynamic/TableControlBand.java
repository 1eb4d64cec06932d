/*
 * Container holding TablePageBand pages from the oadesign package; getPages creates the list on
 * first call, so it never returns null, even after setPages(null).
 */
package com.selrador.mobile.bean.dynamic;

import com.selrador.mobile.oadesign.bean.TablePageBand;

import java.util.ArrayList;
import java.util.List;

public class TableControlBand extends Container{//页签型，页签控件.
	private List<TablePageBand> Pages;

	public List<TablePageBand> getPages() {
		if (null == Pages) {
			Pages = new ArrayList<TablePageBand>();
		}
		return Pages;
	}

	public void setPages(List<TablePageBand> pages) {
		Pages = pages;
	}

}
