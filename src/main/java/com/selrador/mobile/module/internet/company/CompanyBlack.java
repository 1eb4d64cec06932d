/*
 * Returns a list of users, each given by icon URL, user number and name, nested inside the
 * response type.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyBlack {
    public static class Response extends BaseBeanResponse {

        public List<ResultBean> Result;

        public static class ResultBean {
            public String IconUrl;
            public long UserSign;
            public String UserName;

        }
    }

}
