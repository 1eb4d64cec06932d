/*
 * Reply shape listing requests, where each ResultBean gives the user, InviteUser and OptUser with
 * their names, two dates, Status, Joined, Desc, and department and role lists.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.entity.DeptsBean;
import com.selrador.mobile.module.entity.RolesBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyRequestList {

    public static class Response extends BaseBeanResponse{
        public List<ResultBean> Result;
    }

    public static class ResultBean {
        public String OptDate;
        public int InviteUser;
        public String IconUrl;
        public long UserSign;
        public int OptUser;
        public String OptUserName;
        public String CreateDate;
        public String InviteUserName;
        public int Joined;
        public String UserName;
        public int Status;
        public String Desc;
        /**
         * These use the shared entity beans, not the nested ones in CompanyUserDetail.
         */
        public List<DeptsBean> Depts;
        public List<RolesBean> Roles;
    }

}
