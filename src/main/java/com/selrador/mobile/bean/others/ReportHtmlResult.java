package com.selrador.mobile.bean.others;

/**
 * 报表的一页(HTML)
 */
public class ReportHtmlResult extends PacketBase implements java.io.Serializable {
	private int TotalPage;
	private String Items;

	public int getTotalPage() {
		return TotalPage;
	}

	public String getItems() {
		return Items;
	}
}
