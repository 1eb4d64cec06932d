/*
 * Reply shape for a paged user sync: Response carries paging counters and a page of ResultBean
 * users. Each user has contact data, flags, leader and assistant names, and key-value lists of
 * roles and departments.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class SynSeeUser {
    public static class ResultBean {

        /**
         * All fields are private with no accessors, so only reflection-based mapping or code
         * inside this class can read them.
         */
        private int HidePhone;
        private String MobilePhone;
        private String UserName;
        private String PinYin;
        private int UserSign;
        private int SuperUser;
        private int Manager;
        private int Leader;
        private String LeaderName;
        private int Assistant;
        private String AssistantName;
        private List<RolesBean> Roles;
        private List<DeptsBean> Depts;

        public static class RolesBean {

            private int Key;
            private String Value;
        }

        public static class DeptsBean {

            private String Key;
            private String Value;
        }
    }

    public static class Response extends BaseBeanResponse {

        public int LocalDataOptType;
        public long LastModifyTime;
        public int TotalPage;
        public int CurrentPage;
        public int PageSize;
        public int TotalRow;

        public List<ResultBean> Result;

    }
}
