/*
 * Response wraps a Result holding a MsgBean list, a ResultSize count, and separate long DataPoint
 * cursors and int ReadOver markers for the before and after directions around the returned
 * messages.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpLocation {

    public static class Response extends BaseBeanResponse {
        public Result Result;
    }


    public static class Result {
        public long AfterDataPoint;
        public long BeforeDataPoint;
        public int AfterReadOver;
        public int BeforeReadOver;
        public int ResultSize;
        public List<MsgBean> MsgList;
    }


}
