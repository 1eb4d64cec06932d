package com.selrador.mobile.bean.pay;

/**
 * Unlike the other pay beans this does not implement Serializable, so it cannot go through Java
 * serialization as is.
 */
public class ReadTransDetailBean {

	public int CompanyID;
	/** 支付金额*/
	public double TransAmount;
	/** 货币*/
	public String TransCurrency;
	/** 支付人*/
	public String PayUserName;
	/**  商户号  */
	public long MerchantCode;
	/** 流水号*/
	public int TransCode;
	/** 第三方流水号*/
	public String OtherTransCode;
	/** 备用号码*/
	public String OtherTransCode2;
	/** 支付类型*/
	public int PayType;
	/** 支付时间*/
	public String PayDate;
	/** 创建时间*/
	public String CreateDate;
	/**  状态：0=显示，1=不显示，2=待返回交易结果，3=支付完成，4=交易已完结，9=交易已冲正，10=可总结状态  */
	public int Status;
	/** 用户编号*/
	public int UserSign;
	
}
