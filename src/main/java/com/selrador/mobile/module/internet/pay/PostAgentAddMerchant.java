/*
 * Sends a full MerchantModel under the field name Result and receives a single int Result back.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class PostAgentAddMerchant {
    public static class Request {
        public MerchantModel Result;
    }

    public static class Response extends BaseBeanResponse {
        public int Result;
    }
}
