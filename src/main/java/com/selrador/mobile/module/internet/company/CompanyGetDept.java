/*
 * Reply shape for reading one department: a Response wrapping a single Result with the
 * department's codes, name, leader and ordering fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyGetDept {

    public static class Response extends BaseBeanResponse{
        public Result Result;
    }

    public static class Result {
        public int Hide;
        public String ParentCode;
        public String DeptCode;
        /**
         * These are ExVisible entries, which its static helpers can resolve to local rows.
         */
        public List<ExVisible> ExVisible;
        public long Leader;
        public int CompanyID;
        public String DeptName;
        public int SortFlag;
        public String PinYin;
    }

}
