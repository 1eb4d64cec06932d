package com.selrador.mobile.module.internet.pay;

/**
 * 商户实体:(商户、商户审核)(我的商户、商家审批数都用到了
 */


public class MerchantModel {
    public String Account; //银行卡账号
    public String AccountName; //持卡人姓名
    public int AccountType; //银行账号类型(1借记卡，2存折，3其他)
    public String BankCode;//银行代码
    public String BankName;//银行名称
    public String CityCode;//市代码
    public String CityName;//市
    public String CompanyCode;//企业编号
    public int CompanyID;//企业ID
    public String CompanyName;//商户名称
    public String ContactAddress;//联系地址
    public String ContactName;//联系人
    public String ContactPhone;//联系电话
    public String CreateDate;//创建时间
    public int CumProfit;//累计收益
    public String IDCard;//身份证号
    public String Name;//登陆名
    public String OtherCode;//系统编码:系统KEY值
    public String OtherKey;//系统秘钥:系统秘钥
    public String ParentCompanyCode;//上级编号:上级代理商编号
    public int ParentCompanyID;//上级Id:上级代理商，商户ID
    public String ParentCompanyName;//上级:上级代理商，商户
    public String Photo1Url;//身份证正面照URL
    public String Photo2Url;//身份证反面照URL
    public String Photo3Url;//开户银行卡照片URLI
    public String Photo4Url;//营业执照
    public String ProvinceCode;//省代码
    public String ProvinceName;//省
    /**
     * Rate and DftRate are doubles, while CumProfit is an int.
     */
    public double Rate;//当前分润比率
    public double DftRate;//默认分润比率
    public String ShortName;//企业简称:店铺简称
    public int Status;//商户审核状态(0待审核  1通过  2拒绝)
    public String UpdateTime;
    public long UserSign;//创建人用户编号:商户拥有者
}
