/*
 * Mutable paging state with public fields. The no-argument constructor starts at page 1 with 15
 * items per page, and totalPage stays 0 until it is assigned.
 */
package com.selrador.mobile.bean.others;

public class PageModel {

	public int currentPage = 1;
	
	public int totalPage;
	
	public int pageSize = 15;
	
	public PageModel() {
	}
	
	
	public PageModel(int currentPage, int pageSize) {
		this.currentPage = currentPage;
		this.pageSize = pageSize;
	}
}
