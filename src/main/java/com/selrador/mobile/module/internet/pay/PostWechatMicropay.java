package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * S_PostWechatMicropay	刷卡支付 微信
 */
public class PostWechatMicropay {
    public static class Request {
        public String AuthCode;
        /**
         * TotalFee is counted in fen, so 1 yuan is 100.
         */
        public int TotalFee; //总费用(分)
        public String Body; //商品描述
    }

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }

    public static class ResultBean {
        /**
         * TransCode is a long, as in the Alipay result.
         */
        public long TransCode;
        public String OtherTransCode;
        public double TransAmount;
    }
}
