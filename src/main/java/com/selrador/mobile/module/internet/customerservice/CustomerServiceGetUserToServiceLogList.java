/*
 * Paged message log. The request sends CurrentPage, and the response returns the page number, the
 * page size, ReadOver and a list of CustomerServiceMessage.
 */
package com.selrador.mobile.module.internet.customerservice;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CustomerServiceGetUserToServiceLogList {

    public static class Request {
        public int CurrentPage;

        @Override
        public String toString() {
            // Wraps the page number in braces, so page 3 gives "{3}".
            return "{" + CurrentPage + "}";
        }
    }

    public static class Response extends BaseBeanResponse {
        public int CurrentPage;
        public int PageSize;
        public int ReadOver;
        public List<CustomerServiceMessage> Result;
    }

}
