/*
 * Returns users with their role names, department names, user number and link count; UserLink is
 * an inner class tied to an enclosing instance.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyColleagueLink {
    public static class Response extends BaseBeanResponse {
        public List<UserLink> Result;
    }

    public class UserLink {
        public String UserName;
        public List<String> RoleNames;
        public List<String> DeptNames;
        public long UserSign;
        public int LinkCount;
    }
}
