/*
 * Carries a batch of group messages: Request holds the MsgBean list to post, and the Response's
 * Result returns a list of integer PostCodes.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpMsgCreate {

    public static class Response extends BaseBeanResponse {
        public Result Result;
    }

    public static class Result {
        public List<Integer> PostCodes;
    }

    public static class Request {
        public List<MsgBean> Msgs;
    }

}
