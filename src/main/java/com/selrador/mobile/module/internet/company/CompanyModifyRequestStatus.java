/*
 * Pairs a Request naming a requesting user, an inviting user and a status with an empty Response.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyModifyRequestStatus {

    public static class Request {
        public long RequestUser;
        public int InviteUser;
        public int Status;

    }

    public static class Response extends BaseBeanResponse {

    }

}
