/*
 * Sends a role name and a string RoleID, and returns the resulting role, whose RoleID comes back
 * as an int.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyAddRole {
    public static class Response extends BaseBeanResponse {
        public Result Result;

    }

    public static class Request {
        public String RoleName;
        public String RoleID;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * CompanyAddRole.
     */
    public class Result {
        public int CompanyID;
        public String RoleName;
        public String PinYin;
        public int RoleID;
        public int SortFlag;


    }

}
