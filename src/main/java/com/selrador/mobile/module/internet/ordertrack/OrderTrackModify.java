/*
 * Response returns an int Result for modifying an order-tracking document.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OrderTrackModify {

    public static class Response extends BaseBeanResponse {
        public int Result;

    }
}
