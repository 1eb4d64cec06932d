/*
 * Response listing service users. Each Result entry holds a UserSign and a UserName.
 */
package com.selrador.mobile.module.internet.customerservice;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CustomerServiceGetServiceUserList {

    public static class Response extends BaseBeanResponse {
        /**
         * The nested type and this field are both named Result, and the field's type resolves to
         * the nested class.
         */
        public List<Result> Result;
    }

    public static class Result {
        public long UserSign;
        public String UserName;
    }

}
