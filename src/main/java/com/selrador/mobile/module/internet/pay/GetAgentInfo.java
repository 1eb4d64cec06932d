/*
 * Holds an empty request and a response whose Result carries one MerchantModel.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetAgentInfo {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
        public MerchantModel Result;
    }
}
