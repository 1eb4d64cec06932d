/*
 * Pages through attention requests by search text and page number. Each Result gives the
 * requesting user's number, icon, name, phone and a Status code.
 */
package com.selrador.mobile.module.internet.attention;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class AttentionRequestList {

    public static class Request {
        public String SearchText;
        public int CurrentPage;
    }

    public static class Response extends BaseBeanResponse {

        public int CurrentPage;
        /**
         * ReadOver sits beside CurrentPage and PageSize, as in the AttentionList response.
         */
        public int ReadOver;
        public int PageSize;
        public List<Result> Result;
    }

    public static class Result {
        public long UserSign;
        public String IconUrl;
        public String UserName;
        public String MobilePhone;
        /**
         * 1 同意 2 拒绝 0 未处理
         */
        public int Status;// 1 同意 2 拒绝 0 未处理
    }

}
