/*
 * Pairs a role Request with a Response whose Result gives the role's ID, name, company ID and
 * ordering fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyModityRole {

    public static class Request {
        public String RoleName;
        public int RoleID;

        public Request() {

        }

        /**
         * Sets only RoleID, so RoleName stays null.
         */
        public Request(int roleID) {
            this.RoleID = roleID;
        }

        /**
         * Sets both fields, whereas the no-argument form leaves RoleID at 0 and RoleName null.
         */
        public Request(int roleID, String roleName) {
            this.RoleID = roleID;
            this.RoleName = roleName;
        }
    }

    public static class Response extends BaseBeanResponse{
        public Result Result;
    }

    public class Result {
        public String PinYin;
        public int SortFlag;
        public String RoleName;
        public int CompanyID;
        public int RoleID;
    }

}
