/*
 * Response returns one full OrderTrackBean as Result. Request declares no fields of its own.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OrderTrackDetail {

    public static class Response extends BaseBeanResponse{
        public OrderTrackBean Result;
    }


    public static class Request {
    }
}
