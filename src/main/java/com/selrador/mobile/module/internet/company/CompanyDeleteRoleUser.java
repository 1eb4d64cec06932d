/*
 * Names a role ID and a user number to remove, and is answered by a plain base response.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyDeleteRoleUser {
    public static class Response extends BaseBeanResponse {

    }

    public static class Request {
        public int RoleID;
        public long UserSign;

       /**
        * Leaves RoleID and UserSign at 0 until they are set.
        */
       public Request() {

        }


        public Request(int RoleID, long UserSign) {
            this.RoleID = RoleID;
            this.UserSign = UserSign;
        }
    }

}
