/*
 * Reply shape for fetching the avatar; Result wraps a single IconUrl.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 获取头像 */

public class AccountInfoGetIcon {

    public static class Response extends BaseBeanResponse {

        public ResultBean Result;

        /**
         * Builds a JSON-like string from Code, Msg and Result; Result prints through
         * ResultBean.toString, or as null, and a null Msg prints as "null" inside quotes.
         */
        @Override
        public String toString() {
            return "{\"Code\":" + Code
                    + ",\"Msg\":\"" + Msg + '\"'
                    + ",\"reslut\":" + Result
                    + '}';
        }
    }

    public static class ResultBean {
        public String IconUrl;

        @Override
        public String toString() {
            return "{IconUrl='" + IconUrl + '\''
                    + '}';
        }
    }
}
