/*
 * Requests a WeChat payment QR code for a fee in fen, such as 1234 for 12.34, and returns its
 * link, message and TradeNo.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 微信获取条码
 * S_PostWechatOrder	获取微信支付二维码
 */
public class PostWechatOrder {
    public static class Request {
        public int TotalFee; //总费用(分)
        public String Body; //商品描述
    }

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }

    /**
     * Serializable lets the result be passed through Java object serialization.
     */
    public static class ResultBean implements Serializable {
        public String BarCode; //返回数据(string):结果为成功这里将是对应的二维码链接
        public String Msg; //错误信息
        public int TradeNo;
    }
}
