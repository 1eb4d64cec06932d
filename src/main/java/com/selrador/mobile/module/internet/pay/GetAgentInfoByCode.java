/*
 * Pairs an empty request with a response returning a single MerchantModel as Result.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetAgentInfoByCode {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
        public MerchantModel Result;
    }
}
