/*
 * Describes a paged list of order-tracking summaries. Request names the receiving and target users
 * and sends an IsGetNew flag, a DataPoint cursor, search text and status filters. Response returns
 * ResultBean summaries together with paging fields and a ReadOver marker.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OrderTrackListForCompanyUser {

    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;
        public long DataPoint;
        public int PageSize;
        public int CurrentPage;
        public int ReadOver;

    }

    public static class ResultBean {
        public String CardName;
        public int DocEntry;
        public int IsAllowDelete;
        public int IsAllowEdit;
        public String OrderDesc;
        public String CreateDate;
    }


    public static class Request {
        public long ReciveUserSign;
        public long TargetUserSign;
        public int IsGetNew;
        public long DataPoint;
        public String SearchText;

        /**
         * DocStatuses is a list, so several statuses can be sent at once. It stays null unless a
         * caller assigns it.
         */
        public List<Integer> DocStatuses;
    }
}
