/*
 * Pairs a department Request with a Response whose Result describes a department using the
 * Request's fields plus LeaderUserName, ParentCode, CompanyID, SortFlag and PinYin.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyModifyDept {

    public static class Request{
        public int Hide;
        public String DeptCode;
        public String DeptName;
        public List<ExVisible> ExVisible;
        /**
         * Hide and Leader default to 0 unless set.
         */
        public long Leader;

    }

    public static class Response extends BaseBeanResponse{
        public Result Result;
    }

    public static class Result {
        public String LeaderUserName;
        public int Hide;
        public int Leader;
        public String DeptCode;
        public List<ExVisible> ExVisible;
        public int CompanyID;
        public String ParentCode;
        public int SortFlag;
        public String PinYin;
        public String DeptName;
    }

}
