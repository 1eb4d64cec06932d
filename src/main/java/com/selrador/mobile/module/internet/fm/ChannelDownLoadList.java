/*
 * Response for a channel download list. Its Result is a list of DownloadInfo entries, each holding
 * image and audio URLs, a caption, a code and play data.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ChannelDownLoadList {

    public static class Response extends BaseBeanResponse {
        public List<DownloadInfo> Result;
    }

    public static class DownloadInfo {
        public String ImageUrl;
        public String AudioUrl;
        public String Caption;
        public long Code;
        public int PlayCount;
        public String PlayTime;
        public String PrePlayTime;
    }
}
