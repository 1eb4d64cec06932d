/*
 * Shapes for posting schedule entries. Each PostBean wraps a Data payload with an OSID, repeat
 * rule, duration and date, and the response's Result items pair a DocEntry with an OSID.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ImportOSSchdule {
    public static class Response extends BaseBeanResponse {
        public List<Result> Result;
    }

    public static class PostBean {
        public Data Data;
        public String OSID    ; //		原始ID（微软Exchange用）
        public String RepeatRule; //		重复规则
        public long DocEntry;
        public String Duration;
        public String RDate;
    }

    public static class Result {
        public long DocEntry;
        public String OSID; //	原始ID
    }

    public static class Data extends BaseOABean {
    }
}
