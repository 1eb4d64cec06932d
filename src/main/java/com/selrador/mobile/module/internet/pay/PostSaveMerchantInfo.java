/*
 * Saves a merchant's join application as a MerchantModel under the name Result and returns an int
 * Result.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * S_PostSaveMerchantInfo  我要加盟-保存
 */
public class PostSaveMerchantInfo {
    public static class Request {
        public MerchantModel Result;

    }

    public static class Response extends BaseBeanResponse {
        public int Result;
    }
}
