/*
 * Response type for saving a user and service log. It adds no fields, so only what
 * BaseBeanResponse provides is read.
 */
package com.selrador.mobile.module.internet.customerservice;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CustomerServiceSaveUserAndServiceLog {

    public static class Response extends BaseBeanResponse {
    }

}
