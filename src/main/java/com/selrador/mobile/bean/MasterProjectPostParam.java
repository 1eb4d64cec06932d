package com.selrador.mobile.bean;

/**
 * Same page size rule as MasterPostParam: zero becomes 100 in the full constructor only.
 */
public class MasterProjectPostParam {
	public String CardCode; // e.g 字符串，选填，"APQT"
	public String DataType; // e.g"All" 数据来源：ALL:全部数据 Assigned:被分配项目信息 Create:自己创建的项目信息
	public String SearchText; // e.g "文件" 搜索内容
	public int PageSize; // e.g 50 每页数据总数
	public int CurrentPage; // e.g 1 当前页数
	public int OrderByType;// 排序方式 0：名称升序 1：名称降序 2：日期升序 3：日期降序
	public int ForceCardCode;
	public MasterProjectPostParam(String dataType, String cardCode,int forceCardCode,
			String searchText, int pageSize, int currentPage, int orderByType) {
		super();
		this.DataType = dataType;
		this.CardCode = cardCode;
		this.ForceCardCode = forceCardCode;
		this.SearchText = searchText;
		this.PageSize = pageSize;
		this.CurrentPage = currentPage;
		this.OrderByType = orderByType;
		// A zero pageSize becomes 100; other values, including negatives, are kept.
		if(pageSize == 0)
		this.PageSize = 100;
	}

	public MasterProjectPostParam() {
	}
	
}
