/*
 * Pairs a request type that has no fields with a response whose Result lists entries, each a
 * mobile phone string with its display text.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ConcernCheckPhone {


    public static class Request {


    }

    public static class Response extends BaseBeanResponse {

        public List<ResultBean> Result;


    }

    public static class ResultBean {

        /**
         * MobilePhone : 12312
         * ShowText : asif
         */

        public String MobilePhone;
        public String ShowText;

    }
}
