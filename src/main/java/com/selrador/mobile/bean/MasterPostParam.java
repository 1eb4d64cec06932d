/*
 * Search request parameters for master data: card type, data source, search text, page size, page
 * number and sort order.
 */
package com.selrador.mobile.bean;

public class MasterPostParam {
	/**
	 * "Customer"
	 */
	public String CardType; 
	public String DataType; // e.g "All" 数据来源
	public String SearchText; // e.g "C001" 搜索内容 
	public int PageSize; // e.g 50 每页数据总数 
	public int CurrentPage; // e.g 1 当前页数 
	public int OrderByType;
	public MasterPostParam(String dataType, String searchText, int pageSize,
			int currentPage, int orderByType,String CardTypeC) {
		super();
		this.DataType = dataType;
		this.SearchText = searchText;
		this.PageSize = pageSize;
		this.CurrentPage = currentPage;
		this.OrderByType = orderByType;
		this.CardType = CardTypeC;
		// A page size of 0 becomes 100, while any other value is kept. For example, 50 stays 50
		// and a negative value passes through unchanged.
		if(pageSize == 0)
		this.PageSize = 100;
	}

	/**
	 * Leaves PageSize at 0, because only the other constructor applies the 100 fallback.
	 */
	public MasterPostParam() {
	}
	
}
