/*
 * Holds a page of score history rows together with a score total and the PageSize and ReadOver
 * paging values.
 */
package com.selrador.mobile.bean.scoremanager;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：获得详情Bean
 * 
 */
public class ScoreDetailBean implements Serializable {
	
	public List<ScoreDetailItems> Items ;
	/**
	 * Static nested class that, like its outer class, implements Serializable.
	 */
	public static class ScoreDetailItems implements Serializable {
		public int DocEntry;
		public int FormID;
		public int OrderType;
		public int Quantity;
		public int OptType;
		public String Describe;
		public String CreateDate;
	}
	
   /**
    * IntegralQty is a String here, while the per-row Quantity values are ints.
    */
   public String IntegralQty;
   public int PageSize;
   public int ReadOver;

}
