package com.selrador.mobile.bean.pay;

import java.io.Serializable;

/**
 * Merchant profile; public capitalized fields keep the names used when the object is serialized,
 * so renaming a field changes that form.
 */
public class MerchantBean implements Serializable {

	/** 商户号*/
	public long Code;
	/** 商户名称*/
	public String Name;
	/** 商户简称*/
	public String ShortName;
	/**  结算帐号  */
	public String Account;
	/**  客服电话  */
	public String CustomServicePhone;
	/**  联系电话  */
	public String ContactPhone;
	/**  商户地址  */
	public String ContactAddress;
	/** 联系人邮箱*/
	public String EMail;
	/** 联系人姓名*/
	public String ContactName;
	/** 省代码*/
	public String ProvinceCode;
	/** 省名称*/
	public String ProvinceName;
	/** 城市代码*/
	public String CityCode;
	/** 城市名称*/
	public String CityName;
	/** 开户行代码*/
	public String BankCode;
	/** 开户行*/
	public String BankName;
	/** 开户人身份证*/
	public String IDCard;
	/**  银行帐户名称  */
	public String AccountName;
	/**  行业代码  */
	public String IndustryCode;
	/**  行业名称  */
	public String IndustryName;
	/**  结算帐户类型 0=对公 ，1=对私  */
	public int AccountType;
	/**
	 * No rule for these photo URLs is shown here; they are kept as plain strings with no check.
	 */
	public String Photo1Url;
	public String Photo2Url;
	/** 平台商户Code*/
	public String OtherCode;
	/** 平台商户Key*/
	public String OtherKey;
	/**  状态：1=不可用，2=待完善，3=待审核，5=可用，10=已拒绝。不可用的商户不能开通支付，只能修改支付密码、修改支付参数、查询支付  */
	public int Status;
	
}
