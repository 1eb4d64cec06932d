/*
 * Holds one score type: a code, its name and an IsQty value.
 */
package com.selrador.mobile.bean.scoremanager;

/**
 * 功能描述：获得积分类型Bean
 * 
 */
public class ScoreStyleBean {

	public int Code;
	/** 描述 */
	public String Name;
    public int IsQty;
}
