/*
 * Defines a contact-record history query. Request names a contact company and user plus a PageDate
 * string, and Response returns PageSize, ReadOver and a Result list. Within that list, each
 * ResultBean groups ItemBean records under one GroupDate string. GroupBean is not part of
 * Response; callers build it from a date alone.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class RecordList {
    public static class Request {

        /**
         * ContactCompanyID : 0
         * ContactUserSign : 0
         * PageDate : yy-mm-dd
         */

        public int ContactCompanyID;
        public long ContactUserSign;
        public String PageDate;

        /**
         * Values are sent as given; no check is made on the PageDate format.
         */
        public Request(int contactCompanyID, long contactUserSign, String pageDate) {
            ContactCompanyID = contactCompanyID;
            ContactUserSign = contactUserSign;
            PageDate = pageDate;
        }
    }

    public static class Response extends BaseBeanResponse {

        /**
         * PageSize : int
         * ReadOver : int
         * Result : [{"GroupDate":"string","Items":[{"Title":"string","CreateDate":"yy-mm-dd","Content":"string","Code":"int","BaseEntry":"int","BaseFormID":"string","BaseEntry2":"int","BaseFormID2":"string","OptType":"int"}]}]
         */

        public int PageSize;
        public int ReadOver;
        /**
         * GroupDate : string
         * Items : [{"Title":"string","CreateDate":"yy-mm-dd","Content":"string","Code":"int","BaseEntry":"int","BaseFormID":"string","BaseEntry2":"int","BaseFormID2":"string","OptType":"int"}]
         */

        public List<ResultBean> Result;
    }

    /**
     * GroupDate is a plain string, so grouping and ordering are whatever the server returns.
     */
    public static class ResultBean {
        public String GroupDate;
        /**
         * Title : string
         * CreateDate : yy-mm-dd
         * Content : string
         * Code : int
         * BaseEntry : int
         * BaseFormID : string
         * BaseEntry2 : int
         * BaseFormID2 : string
         * OptType : int
         */

        public List<ItemBean> Items;
    }

    public static class ItemBean {
        public String Title;
        public String CreateDate;
        public String Content;
        public int Code;
        /**
         * BaseEntry and BaseEntry2 are long, so values beyond the int range still parse.
         */
        public long BaseEntry;
        public String BaseFormID;
        public long BaseEntry2;
        public String BaseFormID2;
        public int OptType;
    }

    /**
     * Holds only a date string, with no items attached, for use wherever a date entry is needed on
     * its own.
     */
    public static class GroupBean {
        public String GroupDate;

        public GroupBean(String groupDate) {
            this.GroupDate = groupDate;
        }
    }

}
