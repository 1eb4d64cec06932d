/*
 * Request for removing share users from a partner identified by CardCode. The response adds no
 * fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;
import java.util.List;

public class CRMDelPartnerShareUser {

    public static class Request {

        public String CardCode;
        /**
         * Starts as an empty list, so entries can be added directly after construction.
         */
        public List<Long> Users = new ArrayList<>();
    }

    public static class Response extends BaseBeanResponse {
    }

}
