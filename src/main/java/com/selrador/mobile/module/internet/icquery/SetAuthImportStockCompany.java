/*
 * Request sends a single CompanyID set through the constructor, and the response adds nothing to
 * the base fields.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class SetAuthImportStockCompany {

    public static class Request {

        /**
         * CompanyID : int
         */
        public int CompanyID;

        public Request(int companyID) {
            CompanyID = companyID;
        }
    }

    public static class Response extends BaseBeanResponse {
    }
}
