/*
 * Holds the current user's rank in MyRank and a page of ranked users in Items, with ReadOver
 * marking whether all rows are read.
 */
package com.selrador.mobile.bean.scoremanager;

import java.util.List;

/**
 * 功能描述：获得二级菜单得分排名Bean
 * 
 */
public class ScoreRankBean {

	public MyRank MyRank;

	/**  是否读完  */
	public int ReadOver;

	public List<Items> Items;

	public class MyRank {

		public String UserName;
		public int Quantity;
		public int Ranked;
		public int UserSign;
	}

	/**
	 * Same fields as MyRank plus RowNum.
	 */
	public class Items {

		public int RowNum; // 用于列表开头序号
		public String UserName;
		public int Quantity;
		public int Ranked;
		public int UserSign;
	}
}
