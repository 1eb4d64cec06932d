/*
 * Paged list of the user's own channels. Request is built with a page number, and Response returns
 * int counters plus MyChannelInfo entries.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class MyChannelList {

    public static class Request {

        public int CurrentPage;

        public Request(int currentPage) {
            CurrentPage = currentPage;
        }
    }

    public static class Response extends BaseBeanResponse {


        public int CurrentPage;
        public int PageSize;
        public int TotalPage;
        public int TotalRow;
        public List<MyChannelInfo> Result;

    }

    /**
     * Serializable, so an entry can go through Java serialization. Every field is a primitive or a
     * String, so no extra handling is needed.
     */
    public static class MyChannelInfo implements Serializable{
        public int EpisodeCount;
        public String ImageUrl;
        public String ChannelName;
        public long Code;
        public String Description;
    }
}
