/*
 * Names a user number and a department code to remove, and is answered by a plain base response.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyDeleteDeptUser {
    public static class Response extends BaseBeanResponse {

    }

    public static class Request {
        public long UserSign;
        public String DeptCode;
    }

}
