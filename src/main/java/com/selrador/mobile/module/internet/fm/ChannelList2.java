/*
 * Paged search with the same shape as ChannelList. Its Result items add an uploader name and an
 * upload time, and they drop PlayTime.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ChannelList2 {

    public static class Response extends BaseBeanResponse {

        public long CurrentPage;
        public int PageSize;
        public long TotalPage;
        /**
         * TotalRow is int here, unlike the long TotalRow in ChannelList.
         */
        public int TotalRow;
        public List<Result> Result;
    }

    public static class Result {
        public int EpisodeCount;
        public String UserName;
        public String ImageUrl;
        public String ChannelName;
        public String UploadTime;
        public String Caption;
        public long Code;
        public int PlayCount;


    }

    /**
     * Sends the search text and the page number to fetch.
     */
    public static class Request {
        public String SearchText;
        public int CurrentPage;
    }


}
