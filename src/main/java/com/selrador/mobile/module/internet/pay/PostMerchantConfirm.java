/*
 * Confirms a merchant by sending its CompanyID with a double FeeRate, and gets an int Result back.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * S_PostMerchantConfirm	商家确认
 */
public class PostMerchantConfirm {
    public static class Request {
        public int CompanyID;
        public double FeeRate;
    }

    public static class Response extends BaseBeanResponse {
        public int Result;
    }
}
