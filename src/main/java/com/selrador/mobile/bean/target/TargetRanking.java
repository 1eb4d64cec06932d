/*
 * Serializable ranking response: a list of RankDetail rows, a separate MyRanked row, ReadOver and
 * ShowTarget flags and a date string.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;
import java.util.List;

/**
 * Function:目标排行
 */
public class TargetRanking implements Serializable{
	public List<RankDetail> Details;
	public int ReadOver;
	public int ShowTarget;
	public String Date;
	public RankDetail MyRanked;
	/**
	 * Non-static inner class, so direct creation needs an enclosing TargetRanking; quantities and
	 * percents come as strings.
	 */
	public class RankDetail implements Serializable{

		public int ObjType;
		public String ObjName;
		public String CloseQty;
		public String ClosePercent;
		public int Ranked;
		public String ObjValue;
		public int UpDownRange;
		public String Quantity;
		public String CloseQtyStr;
		public String ClosePercentStr;
		public String QuantityStr;
	}

}
