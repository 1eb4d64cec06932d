/*
 * Pairs a request carrying one CardCode plus selected contact strings with a response subtype that
 * adds no fields.
 */
package com.selrador.mobile.module.internet.crm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CRMBPartnerSelectContact {
    public static class Request {
        public String CardCode;
        public String[] SelectContacts;
    }

    public static class Response extends BaseBeanResponse {
    }
}
