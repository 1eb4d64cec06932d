/*
 * Request adds one user by sign and company with a boolean notify flag; the response has no fields
 * of its own.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMTribeAdd {
    public static class Response extends BaseBeanResponse {

    }


    public static class Request {

        public long UserSign;
        public int CompanyID;
        public boolean IsNotify;

        public Request(long userSign, int companyID, boolean isNotify) {
            this.UserSign = userSign;
            this.CompanyID = companyID;
            this.IsNotify = isNotify;
        }
    }
}
