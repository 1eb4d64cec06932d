package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 交易订单 > 交易详情 S_GetLookTransDetailByTransCode  根据流水号查看交易详情
 */
public class GetLookTransDetailByTransCode {

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }

    /**
     * 返回列表列表，只返回第一条数据
     */
    public static class ResultBean {

        public float TransAmount;//出售金额
        public long TransCode;//订单编号
        public String OtherTransCode;//订单号:out_order_no TransCode和OtherTransCode都是订单号，显示一个即可
        public int PayType;//支付方式:0余额支付 1支付宝 2微信
        public String PayTypeName;//支付方式名称:0余额支付 1支付宝 2微信
        public String PayUserName;//支付用户:可以理解为微信/支付宝的昵称
        public String TransDate;//创建时间:出售日期
        public String UserName;//所属会员:代理商
        public long UserSign;//所属会员的标识
        /**
         * Status 3 is a balance operation and does not mean the payment failed.
         */
        public int Status; //支付状态：0待支付、1.已支付、2.支付失败、3.余额操作
    }
}
