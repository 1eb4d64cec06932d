/*
 * Describes one list entry by name, a paging flag, a parameter count, and query and report ids.
 * Only the implicit no-argument constructor exists, so the fields are filled through setters.
 */
package com.selrador.mobile.custom;

public class ItemsList {

	private boolean IsPage;
	private String Name;
	private int ParamNum;
	private int QueryID;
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
