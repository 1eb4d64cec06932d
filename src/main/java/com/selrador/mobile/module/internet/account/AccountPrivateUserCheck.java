/*
 * Private-cloud user check: the request holds only CompanyID, and the reply gives an int Result.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 专有云用户检查 */
public class AccountPrivateUserCheck {
//1.请示参数

    public static class Request {
        public int CompanyID;

        /**
         * The only constructor takes CompanyID, so code creating a Request must supply it.
         */
        public Request(int CompanyID) {
            this.CompanyID = CompanyID;
        }
    }
//2.返回数据
    public static class Response extends BaseBeanResponse {
        public int Result;
    }
}
