/*
 * Requests a shareable link for one card, picked by UserSign and CompanyID. Response wraps a
 * nested Result type whose only field is Url.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class BusinessCardShareBean {


    public static class Request {
        /**
         * UserSign : 0
         * CompanyID : 0
         */

        public long UserSign;
        public int CompanyID;

    }

    public static class Response extends BaseBeanResponse implements Serializable {
        /**
         * Result : {"Url":"1212121"}
         */

        public Result Result;

    }

    /**
     * The Response field is named Result and has this type. Java keeps field and type names apart,
     * so the shared name compiles.
     */
    public static class Result {
        /**
         * Url : 1212121
         */

        public String Url;

    }
}
