/*
 * Reply shape holding three named contacts of the current user, FixedSignCCUser, Lead and
 * Assistant, each given as a user name paired with a user sign.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MyImportantUser {


    public static class UserBean  {
        public String UserName;
        public long UserSign;
    }

    public static class ResultBean {
        public UserBean FixedSignCCUser;
        public UserBean Lead;
        public UserBean Assistant;
    }

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }
}
