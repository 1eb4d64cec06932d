/*
 * Holds one page of payment transaction history together with today's totals. The outer fields
 * give today's amount and count plus paging data, and Details holds the rows of that page.
 */
package com.selrador.mobile.bean.pay;

import java.io.Serializable;
import java.util.List;

public class ReadTransInfo implements Serializable {

	/**  今日金额  */
	public float TodayAmount;
	/**  总笔数  */
	public int TodayCount;
	
	/**  交易明细列表  */
	public List<Detail> Details;
	/**  每页数量  */
	public int PageSize;
	/**  总记录数  */
	public int TotalRow;
	/**  是否读完  */
	public int ReadOver;
	
	/**
	 * One transaction row; TransCode is a long here, so serial numbers beyond the int range still
	 * fit.
	 */
	public static class Detail implements Serializable{
		/**  支付金额  */
		public float TransAmount;
		/**  支付人  */
		public String PayUserName;
		/**  商户号  */
		public long MerchantCode;
		/**  流水号  */
		public long TransCode;
		/**  第三方流水号  */
		public String OtherTransCode;
		/**  备用流水号  */
		public String OtherTransCode2;
		/**  支付类型：1=支付宝, 2=微信  */
		public int PayType;
		/** 状态：2=待确认，3=支付成功，4=LY交易成功，5=有赞交易成功，6=JF交易成功，31=支付失败，41=LY交易失败。51=有赞交易失败，61=JF交易失败  */
		public int Status;
		/**  创建时间  */
		public String CreateDate;
		/**  更新时间  */
		public String UpdateTime;
	}
}
