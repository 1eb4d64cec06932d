package com.selrador.mobile.module.internet.company;

/**
 * A coupon record. Status is the string "0" for unused or "1" for used. OwnerUser is an int, while
 * OptUser is a string.
 */
public class CompanyCoupon {
    public String CouponCode;//优惠代码
    public String Status;//0-未使用,1-已使用
    public String OwnerUserName;//所属用户名称
    public int OwnerUser;//所属用户号码
    public String OptUser;//使用人用户号码
    public String OptUserName;//使用人用户名称
    public String StartDate;//开始时间
    public String ExpDate;//到期时间
    public String Title;//标题
    public String OptDate;//使用时间
    public String Remark;//使用备注
    public String CreateDate;//创建时间
}
