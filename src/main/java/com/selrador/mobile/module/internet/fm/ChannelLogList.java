/*
 * Paged listing of channel log entries. Request takes a search text and a page number, and
 * Response returns page counters plus Result items. Those items add playback fields such as
 * PlayCode, AudioUrl, PrePlayTime and UserSign to the usual channel data.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ChannelLogList {

    public static class Response extends BaseBeanResponse {
        public long CurrentPage;
        public int PageSize;
        public long TotalPage;
        public long TotalRow;
        public List<Result> Result;
    }

    public static class Result {
        public int EpisodeCount;
        public String Caption;
        public String ImageUrl;
        public String ChannelName;
        public long Code;
        public int PlayTimeCount;
        public String PlayCode;
        public String AudioUrl;
        public int PlayCount;
        public String PlayTime;
        public String PrePlayTime;
        public long UserSign;
    }

    public static class Request {

        public String SearchText;
        public int CurrentPage;
    }
}
