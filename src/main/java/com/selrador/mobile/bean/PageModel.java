/*
 * Paging state that starts at page 1 with 15 items per page.
 */
package com.selrador.mobile.bean;

public class PageModel {

	public int currentPage = 1;
	public int totalPage;
	public int pageSize = 15;
}
