/*
 * Saves a remark against a contact. Request carries the contact company and user, a Code and the
 * Content text. The reply's Result gives back one record with its title, creation date, content,
 * code and base references.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class SaveRemark {
    public static class Request {

        /**
         * ContactCompanyID : 0
         * ContactUserSign : 0
         * Code : int
         * Content : string
         */

        public int ContactCompanyID;
        public long ContactUserSign;
        public int Code;
        public String Content;

        /**
         * All four values go out as passed; Content is not checked for null or length.
         */
        public Request(int contactCompanyID, long contactUserSign, int code, String content) {
            ContactCompanyID = contactCompanyID;
            ContactUserSign = contactUserSign;
            Code = code;
            Content = content;
        }
    }

    public static class Response extends BaseBeanResponse {

        /**
         * BaseEntry : int
         * BaseFormID : string
         * BaseEntry2 : int
         * BaseFormID2 : string
         * OptType : int
         * CreateDate : string
         * Content : string
         * Title : string
         * Code : int
         */

        public ResultBean Result;
    }

    /**
     * Has the same fields as RecordList.ItemBean, but BaseEntry and BaseEntry2 are int here rather
     * than long.
     */
    public static class ResultBean {
        public int BaseEntry;
        public String BaseFormID;
        public int BaseEntry2;
        public String BaseFormID2;
        public int OptType;
        public String CreateDate;
        public String Content;
        public String Title;
        public int Code;
    }

}
