/*
 * Holds the user's monthly and cumulative totals and ranks, each in two variants.
 */
package com.selrador.mobile.bean.scoremanager;

/**
 * 功能描述：获得我的排名Bean
 * 
 */
public class MyScoreBean {

	public int MonthQty1;
	public int MonthQty2;
	public int CumQty1;
	public int CumQty2;
	public int Rank1;
	public int Rank2;

}
