package com.selrador.mobile.bean.others;

/**
 * POST请求参数封装 主数据-销售项目 通用请求实体
 */
public class MasterProjectPostParam {

	/** 数据类型 */
	public String DataType;
	/** 业务伙伴Code */
	public String CardCode;
	/** 强制Code */
	public int ForceCardCode;
	/** 搜索字 */
	public String SearchText;
	/** 分页数量 */
	public int PageSize;
	/** 分页页数 */
	public int CurrentPage;
	/** 模块类型 */
	public int OrderByType;

	/**
	 * The 100 fallback exists only in the full constructor; this one leaves PageSize at 0.
	 */
	public MasterProjectPostParam() {
		super();
	}

	/**
	 * @param dataType
	 *            数据类型
	 * @param cardCode
	 *            客户Code
	 * @param forceCardCode
	 *            强制Code
	 * @param searchText
	 *            搜索字
	 * @param pageSize
	 *            分页数量，为0时使用100
	 * @param currentPage
	 *            分页页数
	 * @param orderByType
	 *            模块类型
	 * **/
	public MasterProjectPostParam(String dataType, String cardCode,
			int forceCardCode, String searchText, int pageSize, int currentPage,
			int orderByType) {
		super();
		DataType = dataType;
		CardCode = cardCode;
		ForceCardCode = forceCardCode;
		SearchText = searchText;
		PageSize = pageSize;
		CurrentPage = currentPage;
		OrderByType = orderByType;
		// Tests the field after assignment, which holds pageSize at this point. Only 0 is
		// replaced, and negative values are kept.
		if (PageSize == 0) {
			PageSize = 100;
		}
	}

}
