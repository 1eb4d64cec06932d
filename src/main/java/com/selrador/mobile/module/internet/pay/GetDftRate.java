/*
 * Pairs an empty request with a response whose Result is a single double value.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetDftRate{
    public static class Request {

    }
    public static class Response extends BaseBeanResponse{
        public double Result;
    }
}
