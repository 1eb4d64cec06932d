/*
 * Holds an order's platform serial number, our trade number, the actual pay code and a result
 * message.
 */
package com.selrador.mobile.bean.pay;

import java.io.Serializable;

public class OrdersInfo implements Serializable {

	/**
	 * Only BarCode and Msg are set here, so TradeNo stays 0 and Number stays null until assigned.
	 */
	public OrdersInfo(String barCode, String msg) {
		super();
		BarCode = barCode;
		Msg = msg;
	}

	/**  平台流水号  */
	public long TradeNo;

	/** 我方交易号*/
	public String Number;
	/** 实际支付码*/
	public String BarCode;
	/** 交易信息*/
	public String Msg;
	
}
