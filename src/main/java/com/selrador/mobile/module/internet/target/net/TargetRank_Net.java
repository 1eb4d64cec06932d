package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetRanking;

import java.io.Serializable;

/*

指标排名	Ranking

1：公司目标 2：部门目标

ID		        部门编码	-2：员工，-1：公司观察者
Filter1	必填***	时间维度	2：日，3：周，5：月
Filter2		        指标类型	0：默认，1：全局指标
Filter3		        数据来源	0：默认，1：完成值
RankType		    任务或指标	1：公司目标（负数），2：部门目标（负数）,3：员工目标
StartDate		    开始日期	(系统默认数据)借用
EndDate			    结束日期	(系统默认数据)借用
DeptCodes		    部门编码	为空只获取该区域指标
*/

// TargetRank_Net 排名接口的封装类
public class TargetRank_Net {

    /**
     * Ranking request; Filter1 is required and takes 2, 3 or 5.
     */
    public static class Request implements Serializable {

        /**
         * Negative IDs select special views: -2 is staff, -1 is company observer.
         */
        public long ID;

        /**
         * 2：日，3：周，5：月
         */
        public int Filter1;

        /**
         * 全局指标，公司/部门排名
         * 0：默认，1：全局指标
         */
        public int Filter2;
        /**
         * 数据来源
         * 0：默认，1：完成值
         */
        public int Filter3;

        /**
         * (1:公司目标；2：部门目标)
         */
        public int RankType;

        /**
         * 开始日期,用于判断 月,周
         */
        public String StartDate;
        /**
         * 结束日期,用于判断 月,周
         */
        public String EndDate;

        /**
         * 部门编码
         */
        public String[] DeptCodes;
    }

    public static class Response extends BaseBeanResponse {
        public TargetRanking Result;
    }

}
