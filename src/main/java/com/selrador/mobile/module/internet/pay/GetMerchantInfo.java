/*
 * Pairs an empty request with a response returning one MerchantModel in Result.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetMerchantInfo {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
        public MerchantModel Result;
    }
}
