/*
 * Paged list of SubMeUser entries, each with a user name, an icon URL and a channel name. Request
 * carries only the page number, and Response returns int page counters with the list.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ChannelSubMeList {

    public static class Response extends BaseBeanResponse {
        public int CurrentPage;
        public int PageSize;
        public int TotalPage;
        public int TotalRow;
        public List<SubMeUser> Result;
    }

    public static class SubMeUser {
        public String UserName;
        public String IconUrl;
        public String ChannelName;
    }

    public static class Request {
        /**
         * This is the only constructor, so a Request cannot be built without a page number.
         */
        public Request(int currentPage) {
            CurrentPage = currentPage;
        }
        public int CurrentPage;
    }
}
