/*
 * Describes a filtered, paged list query. The Request carries relation filters, company and status
 * lists, a date range, search fields and a paging position. The Response returns a page of
 * BaseOABean records with PendingCount, DataPoint, PageSize and ReadOver.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;
import java.util.List;

public class OAList {
    public static class Request {


        /**
         * UnionRelats : [{"RelationOp":2,"IsCC":0,"Relats":[{"MeRelat":1,"Relat":2}]}]
         * OrderType : 10002
         * IsGetNew : 0
         * MeRelats : [1,2]
         * StatusRelats : [1,2]
         * CompanyIDs : [1,2]
         * StatusRelats2 : [1,2]
         * AroundType : 1
         * AroundValue : 2017-07-31
         * TargetUserSign : 0
         */

        public String DataPoint;
        public String FormID;
        public int OrderType;
        public int IsGetNew;
        public int AroundType;
        public String AroundValue;
        public long TargetUserSign;
        public int TargetCompanyID;
        public int TagID;
        /**
         * Most of the list filters start as empty ArrayLists, so callers can add to them directly.
         * StatusRelats2 and DocEntrys stay null until they are assigned.
         */
        public List<Integer> MeRelats = new ArrayList<Integer>();
        public List<Integer> StatusRelats = new ArrayList<Integer>();
        public List<Integer> CompanyIDs = new ArrayList<Integer>();
        public List<Integer> StatusRelats2;
        public List<UnionRelatsBean> UnionRelats = new ArrayList<UnionRelatsBean>();
        public List<Integer> BaseStatusOrs = new ArrayList<Integer>();
        public String BeginDate;
        public String EndDate;
        public List<Integer> DocEntrys;
        public int Importance;
        public String SearchField1;
        public String SearchField2;
        public String SearchText;
        /**
         * DatePoint is a separate field from DataPoint. Both are strings in the Request, while
         * Response.DataPoint is a long.
         */
        public String DatePoint;
    }

    public static class Response extends BaseBeanResponse {
        public int PendingCount;
        public long DataPoint;
        public int PageSize;
        public int ReadOver;
        public List<BaseOABean> Result;

        @Override
        public String toString() {
            // Builds a debug string from DataPoint, PageSize, ReadOver and Result, and leaves out
            // PendingCount. For example, DataPoint 468, PageSize 12, ReadOver 1 and an empty list
            // give {DataPoint=468, PageSize=12, ReadOver=1, Result=[]}. A null Result prints as
            // null.
            return "{" +
                    "DataPoint=" + DataPoint +
                    ", PageSize=" + PageSize +
                    ", ReadOver=" + ReadOver +
                    ", Result=" + Result +
                    '}';
        }
    }
}
