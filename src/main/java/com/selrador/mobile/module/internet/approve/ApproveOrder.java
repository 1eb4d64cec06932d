/*
 * Response type that adds no fields to those it inherits from BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.approve;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ApproveOrder {

    public static class Response extends BaseBeanResponse {

    }
}
