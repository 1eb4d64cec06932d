/*
 * Sends the leader, name, parent code, hidden flag and extra visibility entries for a new
 * department. The response returns the stored department with its code, pinyin, sort order,
 * company and leader name.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyAddDept {
    public static class Response extends BaseBeanResponse {
        public Result Result;

    }

    public static class Result {
        public int SortFlag;
        public int Hide;
        public int CompanyID;
        public String LeaderUserName;
        public String DeptName;
        public String DeptCode;
        public String PinYin;
        public String ParentCode;
        public long Leader;

        /**
         * Uses the fully qualified ExVisible type, which is the same name as the field itself.
         */
        public List<com.selrador.mobile.module.internet.company.ExVisible> ExVisible;
    }

    public static class Request {
        public long Leader;
        public String DeptName;
        public String ParentCode;
        public int Hide;


        public List<com.selrador.mobile.module.internet.company.ExVisible> ExVisible;
    }

}
