/*
 * Response for fetching one channel by code. Beside int page counters, Result holds the channel's
 * details, its owner, the subscription state and count, and its content items.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.ChannelT;

import java.util.List;

public class GetChannelByCode {

    public static class Response extends BaseBeanResponse {
        public int CurrentPage;
        public int PageSize;
        public int TotalPage;
        public int TotalRow;
        public ResultBean Result;
    }

    public static class ResultBean {
        public String ChannelName;
        public String Description;
        public String ImageUrl;
        public long Code;
        public long UserSign;
        public String UserName;
        public int IsSub;
        /**
         * Reuses the ChannelT table type for each content entry.
         */
        public List<ChannelT> ContentItem;
        public int SubCount;
        public int EpisodeCount;
    }
}
