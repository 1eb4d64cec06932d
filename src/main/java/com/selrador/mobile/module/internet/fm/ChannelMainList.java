/*
 * Response for a channel main page. It holds the owner's name, icon, subscription count and sign,
 * plus a list of channel items, while Request has no fields.
 */
package com.selrador.mobile.module.internet.fm;

import com.google.gson.annotations.SerializedName;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ChannelMainList {

    public static class Response extends BaseBeanResponse {
        public ChannelMainResultBean Result;
    }

    public static class Request {
    }

    public static class ChannelMainResultBean {
        public String UserName;
        public int SubCount;
        public String IconURL;
        public long UserSign;
        public List<ChannelMainChannelItemBean> ChannelItem;
    }

    public static class ChannelMainChannelItemBean {
        public int EpisodeCount;
        public String ImageUrl;
        /**
         * Gson reads the JSON key Code into CodeX through this annotation. The field can be
         * renamed freely, but removing the annotation would leave it at 0.
         */
        @SerializedName("Code")
        public int CodeX;
        public String ChannelName;
        public String Caption;
        public String AudioUrl;
        public String PlayCount;
        public String Description;
    }

}
