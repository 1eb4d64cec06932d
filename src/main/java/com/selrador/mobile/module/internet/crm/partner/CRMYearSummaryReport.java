/*
 * Yearly summary report query. The request filters by year, project, card, contact, relation type,
 * users and order types, and uses CurrentPage and LastRowNum for paging. The response gives
 * TotalPage and one ResultBean per user, and each lists its order-type counts for the year and by
 * month.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CRMYearSummaryReport {

    public static class Request {

        public int Year;
        public int PrjCode;
        public String CardCode;
        public int AllUser;
        public int CntctCode;
        public int CurrentPage;
        public int LastRowNum;
        public int RelationType;// 关系人类型:0客户;1:供应商
        /**
         * Users and Orders start null, unlike the share-user lists elsewhere, so they must be
         * assigned before any element is added.
         */
        public List<Integer> Users;
        public List<OrdersBean> Orders;

    }

    public static class Response extends BaseBeanResponse {
        public int TotalPage;
        public List<ResultBean> Result;

    }

    public static class OrdersBean {

        /**
         * These fields are private with no getters, so after construction they can only be read
         * reflectively, as by a field-based serializer.
         */
        private int OrderType;
        private String FormID;

        public OrdersBean(int orderType, String formID) {
            OrderType = orderType;
            FormID = formID;
        }
    }

    public static class ResultBean {

        public long UserSign;
        public String UserName;
        public int RowNum;
        /**
         * Each ItemsBean pairs an OrderType and FormID, matching the OrdersBean filter, with a
         * YearCount and a MonthCount list.
         */
        public List<ItemsBean> Items;

    }

    public static class ItemsBean {

        public int OrderType;
        public String FormID;
        public int YearCount;
        public List<Integer> MonthCount;

    }
}
