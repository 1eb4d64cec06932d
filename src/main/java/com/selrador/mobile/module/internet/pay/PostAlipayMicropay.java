package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * S_PostAlipayMicropay 刷码支付 支付宝
 */
public class PostAlipayMicropay {

    public static class Request {
        public String AuthCode;//请求参数:授权码:这将是用户点击我们二维码的脱机支付条形码
        /**
         * TotalFee is counted in fen, so 12.34 yuan is sent as 1234.
         */
        public int TotalFee;//总费用(分)
        public String Body;//商品描述
    }

    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"TransCode":109203918123,"OtherTransCode":"字符串","TransAmount":234}
         */
        public ResultBean Result;
    }

    public static class ResultBean {
        /**
         * TransCode : 109203918123
         * OtherTransCode : 字符串
         * TransAmount : 234
         */

        public long TransCode;//订单
        public String OtherTransCode;//返回数据(string) 交易号
        /**
         * TransAmount is a double here, while TotalFee was sent as an int count of fen.
         */
        public double TransAmount;//总费用 返回金额
    }
}
