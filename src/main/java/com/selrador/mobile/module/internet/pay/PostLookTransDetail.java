/*
 * Pages through the transactions of one sale date: the request gives TransDate and CurrentPage,
 * and the response returns row and page counts with a list of DayBean rows.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class PostLookTransDetail {
    public static class Request {
        public String TransDate;//出售日期
        public int CurrentPage;  //返回数据(integer)
    }

    public static class Response extends BaseBeanResponse {

        public int TotalRow;
        public int PageSize;
        public int CurrentPage;
        public int TotalPage;
        public List<DayBean> Result;
    }


    /**
     * Each DayBean is one transaction row rather than a daily sum, with its codes, amount, payer
     * and status.
     */
    public static class DayBean {
        public int TransCode;//订单
        public String OtherTransCode;//订单号:out_order_no TransCode和OtherTransCode都是订单号，显示一个即可
        public double TransAmount;//出售金额
        public String CreateDate;//创建时间
        public String UserName;//所属会员:可以理解为商户名称
        public int UserSign;//所属会员的标识
        public int PayType;//支付方式:0余额支付  1支付宝  2微信
        public int Status; //支付状态 0待支付 1 已支付 2取消交易(微信交易成功) 2支付失败
        public String PayTypeName;//支付方式名称
        public String PayUserName;//支付用户:可以理解为微信/支付宝的昵称
    }
}
