/*
 * Defines only a response type, whose Result field is one plain string.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetAlipayUrl {
    public static class Response extends BaseBeanResponse {
        public String Result;
    }
}
