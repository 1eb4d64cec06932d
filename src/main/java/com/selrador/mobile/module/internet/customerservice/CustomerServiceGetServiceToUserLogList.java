/*
 * Response that returns a list of CustomerServiceMessage entries in Result. No request type is
 * defined.
 */
package com.selrador.mobile.module.internet.customerservice;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CustomerServiceGetServiceToUserLogList {

    public static class Response extends BaseBeanResponse {
        public List<CustomerServiceMessage> Result;
    }
}
