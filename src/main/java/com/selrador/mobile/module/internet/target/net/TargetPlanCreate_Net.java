/*
 * Plan creation call: the request carries the plan's codes, a caption and PlanItem entries, each
 * pairing a period number with its content. The response adds no fields.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;

import java.util.List;

// TargetPlanCreate_Net 新建计划接口的封装类
public class TargetPlanCreate_Net {

    public static class Request {

        public long Code;
        public long TaskCode;
        public long UserSign;
        public String CreateDate;
        public String Caption;
        public List<TargetProgressBean.PlanItem> Items;
    }


    public static class Response extends BaseBeanResponse {

    }

}
