package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyCreate {
    public static class Response extends BaseBeanResponse {
        /** 企业代码*/
        public int Result;//企业代码
    }

    /**
     * Fields left unset go out as defaults: strings null and numbers 0.
     */
    public static class Request {
        public String CompanyName;//企业名称
        public String ShortName;//企业简称
        public String ParentCode;//上级企业代码
        public int Industry;//行业
        public String Address;
        public String Tel;
        public String IconUrl;//头像地址
        /**
         * 用户加入条件 1-任意用户 2-手机用户 3-微信用户
         */
        public int UserJoinCond;//用户加入条件 1-任意用户 2-手机用户 3-微信用户
        public String CouponCode;//优惠券代码
    }

}
