/*
 * Paged partner record list. The request names a PRID and a PageDate, and the response returns
 * records grouped by date: each ResultBean holds a GroupDate and its ItemBean entries. GroupBean
 * holds only a date and is not part of the response shape.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class BPartnerRecordList {

    public static class Request {
        /**
         * These fields are package-private, unlike the other requests here, so code outside this
         * package cannot read them after construction. PRID is an int here, while
         * BPartnerRecordAddCall uses a long.
         */
        int PRID;
        String PageDate;

        public Request(int PRID, String pageDate) {
            this.PRID = PRID;
            PageDate = pageDate;
        }

    }

    public static class Response extends BaseBeanResponse {
        public int PageSize;
        public int ReadOver;

        public List<ResultBean> Result;

    }

    public static class ResultBean {
        public String GroupDate;

        public List<ItemBean> Items;
    }

    public static class ItemBean {
        public String Title;
        public String CreateDate;
        public String Content;
        public int Code;
        /**
         * The fields match BPartnerRecordSaveRemark.ResultBean, but the two are distinct types and
         * cannot be assigned to each other.
         */
        public int OptType;
    }

    /**
     * 当前时间分组bean
     */
    public static class GroupBean {

        public GroupBean(String groupDate) {
            GroupDate = groupDate;
        }

        public String GroupDate;
    }
}
