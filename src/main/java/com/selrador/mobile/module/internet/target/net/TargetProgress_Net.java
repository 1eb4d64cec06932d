package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult;

/*
指标（旧）

Filter1
1： 近7天默认
2： 本周
3： 本月
4： 上月
5： 自定义 (FilterDate为日期)

 */
// Target列表/进度汇报 Net
public class TargetProgress_Net {
    /**
     * Filter1 codes run 1 to 5 per the note above; only 5 uses FilterDate.
     */
    public static class Request {
        public long ID;
        public int Filter1;//筛选时间段
        public int Filter2;
        public String FilterDate;
    }

    public static class Response extends BaseBeanResponse {
        public TargetProgressResult Result;
    }

}
