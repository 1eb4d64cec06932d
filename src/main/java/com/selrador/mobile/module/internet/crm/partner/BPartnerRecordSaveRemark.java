/*
 * Saves a remark on a partner record. The request carries a PRID, a Code and the Content, and the
 * response returns the saved entry in a ResultBean whose fields mirror
 * BPartnerRecordList.ItemBean.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class BPartnerRecordSaveRemark {

    public static class Request {

        public int PRID;
        public int Code;
        public String Content;

        /**
         * This is the only constructor and it takes all three values, so a Request cannot be built
         * without them.
         */
        public Request(int PRID, int code, String content) {
            this.PRID = PRID;
            Code = code;
            Content = content;
        }
    }

    public static class Response extends BaseBeanResponse {

        public ResultBean Result;

    }

    public static class ResultBean {
        public String Title;
        public String CreateDate;
        public String Content;
        public int Code;
        public int OptType;
    }
}
