package com.selrador.mobile.bean.others;

/**
 * POST请求参数封装 
 * 主数据-客户 联系人 通用请求实体
 */
public class MasterPostParam {
	
	/** 数据类型 如：BusinessPartner(客户) 或 Contact(联系人) */
	public String DataType;
	/** 搜索字 */
	public String SearchText;
	/** 分页数量 */
	public int PageSize ;
	/** 分页页数 */
	public int CurrentPage ;
	/** 排序方式 */
	public int OrderByType ;
	/** 客户是供应商使用供应商  空的话为全部  */
	public String CardType;
	/**
	 * The 100 fallback exists only in the full constructor; this one leaves PageSize at 0.
	 */
	public MasterPostParam() {
		super();
	}
	/**
	 * 
	 * @param dataType 数据类型
	 * @param searchText 搜索字
	 * @param pageSize 分页数量，为0时使用100
	 * @param currentPage 分页页数
	 * @param orderByType 排序方式
	 * @param cardType 客户是供应商使用供应商  空的话为全部
	 * **/
	public MasterPostParam(String dataType, String searchText, int pageSize,
			int currentPage, int orderByType, String cardType) {
		super();
		DataType = dataType;
		SearchText = searchText;
		PageSize = pageSize;
		CurrentPage = currentPage;
		OrderByType = orderByType;
		CardType = cardType;
		// Only exactly 0 is replaced; a negative pageSize is kept as given.
		if (pageSize == 0){
			PageSize = 100 ;
		}
	}

	
}
