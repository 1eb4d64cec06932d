/*
 * Paged channel search. Request sends a search text and a page number, and Response returns paging
 * counters with a list of Result items describing each channel.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ChannelList {

    public static class Response extends BaseBeanResponse {
        /**
         * The page counters are long here while PageSize is int, and the page number in Request is
         * int.
         */
        public long CurrentPage;
        public int PageSize;
        public long TotalPage;
        public long TotalRow;
        public List<Result> Result;
    }

    public static class Result {
        public int EpisodeCount;
        public String ImageUrl;
        public String ChannelName;
        public String Caption;
        public long Code;
        public int PlayCount;
        public String PlayTime;
    }

    public static class Request {

        public String SearchText;
        public int CurrentPage;

    }
}
