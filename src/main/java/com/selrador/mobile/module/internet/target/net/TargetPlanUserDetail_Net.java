/*
 * Plan detail call: the request has no fields, and the response returns one TargetProgressBean
 * holding plan and report details.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;

// TargetPlanUserDetail_Net 计划详情接口的封装类
public class TargetPlanUserDetail_Net {

    public static class Request {

    }


    public static class Response extends BaseBeanResponse {

        public TargetProgressBean Result;
    }


}
