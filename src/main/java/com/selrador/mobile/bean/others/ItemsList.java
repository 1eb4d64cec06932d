/*
 * Describes one item of a mobile configuration update. It holds the item's name, whether it pages,
 * how many parameters it takes, and the query and report IDs it points to.
 */
package com.selrador.mobile.bean.others;

/**
 * 移动配置更新实体
 */
public class ItemsList {
	/**是否有分页*/
	private boolean IsPage;
	/**名字*/
	private String Name;
	/**参数个数*/
	private int ParamNum;
	/**自添加的QueryID*/
	private int QueryID;
	/**SAP BO Report*/
	private int ReportID;

	public boolean isIsPage() {
		return IsPage;
	}

	public void setIsPage(boolean isPage) {
		IsPage = isPage;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * ParamNum is a count and reads 0 when it was never set.
	 */
	public int getParamNum() {
		return ParamNum;
	}

	public void setParamNum(int paramNum) {
		ParamNum = paramNum;
	}

	public int getQueryID() {
		return QueryID;
	}

	public void setQueryID(int queryID) {
		QueryID = queryID;
	}

	public int getReportID() {
		return ReportID;
	}

	public void setReportID(int reportID) {
		ReportID = reportID;
	}
}
