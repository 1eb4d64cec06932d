/*
 * The Response for deleting an order-tracking document adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OrderTrackDelete {

    public static class Response extends BaseBeanResponse {

    }
}
