/*
 * Response returns an int Result for creating an order-tracking document.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OrderTrackCreate {

    public static class Response extends BaseBeanResponse {
        public int Result;


    }
}
