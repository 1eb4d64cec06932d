/*
 * Describes one page of a group message list. Request sends an IsGetNew flag, a long DataPoint
 * cursor and search text. Response returns the MsgBean page with its own DataPoint, PageSize,
 * LocalDataOptType and a ReadOver marker.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpMsgList {

    public static class Response extends BaseBeanResponse {
        public List<MsgBean> Result;
        public long DataPoint;
        public int PageSize;
        public int LocalDataOptType;
        public int ReadOver;

    }

    public static class Request {
        public int IsGetNew;
        public long DataPoint;
        public String SearchText;

        /**
         * IsGetNew is taken as an int rather than a boolean, so callers pass a number in the first
         * position.
         */
        public Request(int isGetNew, long dataPoint, String searchText) {
            IsGetNew = isGetNew;
            DataPoint = dataPoint;
            SearchText = searchText;
        }
    }

    public static class ResultBean {

    }


}
