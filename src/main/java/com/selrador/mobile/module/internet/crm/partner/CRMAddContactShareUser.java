/*
 * Request for adding share users to a contact identified by ID. The response adds no fields to
 * BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;
import java.util.List;

public class CRMAddContactShareUser {

    public static class Request {
        public int ID;
        /**
         * Starts as an empty list, so callers can add entries without a null check.
         */
        public List<Long> Users = new ArrayList<>();
    }

    public static class Response extends BaseBeanResponse {
    }
}
