/*
 * Saves agent details sent as a MerchantModel named Result; the reply is an int, 26 in the sample.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class PostSaveAgentInfo {
    public static class Request {
        public MerchantModel Result;
    }

    public static class Response extends BaseBeanResponse {
        /**
         * Result : 26
         */

        public int Result;
    }
}
