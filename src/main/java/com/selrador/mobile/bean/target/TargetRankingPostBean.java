/*
 * Ranking request: rank type, four filters, date range and an ID.
 */
package com.selrador.mobile.bean.target;

/**排名请求json*/
public class TargetRankingPostBean {

	public int RankType;
	public int Filter1;
	public int Filter2;
	public int Filter3;
	public String[] Filter4;
	public String StartDate;
	public String EndDate;
	public String ID;
}
