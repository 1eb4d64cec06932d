package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分记录 等同于  CoScoreOrderByUserResponse/Request
 *
 */
public class ScoreRecord implements Serializable {

    public static class Response extends BaseBeanResponse implements Serializable {


        /**
         * A single Result, not a list; grouping by date happens inside it.
         */
        public Result Result;

        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":" + "\"" + Msg + "\"" +
                    ",\"Result\":" + "\"" + Result + "\"" +
                    '}';
        }

    }


    public static class Result implements Serializable {

        // "Result":{"TotalQty":0,"PageSize":10,"ReadOver":0,"Groups":[{"GroupDate":"2017","TotalQty":108,"Items":[{"Code":5190,"CreateDate":"2017-02-28 08:36:44","Quantity":50,"Describe":"公司综合打分:5分    【培训】晚班培训活动：50分;","OptType":3,"OrderType":2},{"Code":5936,"CreateDate":"2017-01-28 05:59:52","Quantity":58,"Describe":"公司综合打分：80分/0=报错 【部门考核】品技1月份部门考核活动：0分;","OptType":1,"OrderType":1},{"Code":4767,"CreateDate":"2017-01-01 01:08:25","Quantity":-8,"Describe":"公司综合打分:-100分    【日常扣分】旷工扣分：-8分;","OptType":3,"OrderType":0}]}]}}
        // GroupDate 以分割日期条 每一条包含TotalQty代表这个日期内所有的分 Items中分别是每个单据的数据
        public int TotalQty;//总分
        /**
         * Page size as reported by the server; the request has no paging field.
         */
        public int PageSize; //分页 一页多少数据
        /**
         * Non-zero appears to mark the last page, per the field note; the sample shows 0.
         */
        public int ReadOver; //是否已经最后一页
        public List<Groups> Groups;//不同月份数据组

        @Override
        public String toString() {
            return "{" +
                    "\"TotalQty\":" + TotalQty +
                    ",\"PageSize\":" + "\"" + PageSize + "\"" +
                    ",\"ReadOver\":" + "\"" + ReadOver + "\"" +
                    ",\"Groups\":" + "\"" + Groups + "\"" +
                    '}';
        }

    }
    /**
     * One group per GroupDate; the sample's group total of 108 equals its items' 50 + 58 - 8.
     */
    public static class Groups implements Serializable {

        // "Groups":[{"GroupDate":"2017","TotalQty":108,"Items":[{"Code":5190,"CreateDate":"2017-02-28 08:36:44","Quantity":50,"Describe":"公司综合打分:5分    【培训】晚班培训活动：50分;","OptType":3,"OrderType":2},{"Code":5936,"CreateDate":"2017-01-28 05:59:52","Quantity":58,"Describe":"公司综合打分：80分/0=报错 【部门考核】品技1月份部门考核活动：0分;","OptType":1,"OrderType":1},{"Code":4767,"CreateDate":"2017-01-01 01:08:25","Quantity":-8,"Describe":"公司综合打分:-100分    【日常扣分】旷工扣分：-8分;","OptType":3,"OrderType":0}]}]

        public String GroupDate;
        /**
         * Should equal the sum of this group's item quantities, as in the sample.
         */
        public int TotalQty;
        public List<Items> Items;

        @Override
        public String toString() {
            return "{" +
                    "\"GroupDate\":" + GroupDate +
                    ",\"TotalQty\":" + "\"" + TotalQty + "\"" +
                    ",\"Items\":" + "\"" + Items + "\"" +
                    '}';
        }

    }
    public static class Items implements Serializable {
        /* "Items":[{"Code":5190,"CreateDate":"2017-02-28 08:36:44","Quantity":50,"Describe":"公司综合打分:5分    【培训】晚班培训活动：50分;","OptType":3,"OrderType":2},
           {"Code":5936,"CreateDate":"2017-01-28 05:59:52","Quantity":58,"Describe":"公司综合打分：80分/0=报错 【部门考核】品技1月份部门考核活动：0分;",
           "OptType":1,"OrderType":1},{"Code":4767,"CreateDate":"2017-01-01 01:08:25","Quantity":-8,"Describe":"公司综合打分:-100分    【日常扣分】旷工扣分：-8分;","OptType":3,"OrderType":0}]
           DocEntry 单号, 转到指定项目使用*/
        public int Code; //编号

        public String CreateDate; //日期
        /**
         * Signed value; a deduction arrives negative, for example -8.
         */
        public int Quantity;  //积分
        public String Describe; //描述

        public int OptType; //积分学生的类型  录入，修改，删除
        public int OrderType; //积分的分类

        /**
         * An int here although DocEntry is a long in the other score types, so large values would
         * not fit.
         */
        public int DocEntry;//单号
        public String FormID;//单据类型
        /**
         * 1 means added and 0 means deducted; toString leaves this field out.
         */
        public int scoreType; //分数方向 加分1 减分0
        public String GroupDate; //所在组的日期

        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"CreateDate\":" + "\"" + CreateDate + "\"" +
                    ",\"Quantity\":" + "\"" + Quantity + "\"" +
                    ",\"Describe\":" + "\"" + Describe + "\"" +
                    ",\"OptType\":" + "\"" + OptType + "\"" +
                    ",\"OrderType\":" + "\"" + OrderType + "\"" +
                    ",\"FormID\":" + "\"" + FormID + "\"" +
                    ",\"DocEntry\":" + "\"" + DocEntry + "\"" +
                    '}';
        }

    }


    public static class Request implements Serializable {
        /**
         * EndDate      查询积分截止时间
         * IntegralType 类别  0全部，1日常积分，2项目积分，3不合格积分
         * StartDate    开始时间
         * UserSign     查找人员编号
         * CountType    0/1=查第一条数据 2=查询全部 3查个人指定类型(项目积分 合格 现积分)
         * FilterDate   过滤日期（2017-02，2017-一月） 个人总共分全部filterDate 传空项目积分filterDate 传空
         */

        public String EndDate;  //查询积分截止时间
        /**
         * 0 asks for all types, so an unset field requests everything.
         */
        public int IntegralType;//0全部  1日常 2项目 3合格 5/4现积分 6荣誉积分 follow评分规则定义
        /**
         * The field note says 6 for all rows while the class doc says 2; the code sends whatever
         * is set.
         */
        public int CountType;//     0/1=查第一条数据 6=查询全部 3查个人指定类型(项目积分 合格 现积分)
        public String StartDate;//开始时间
        /**
         * A String here though other requests send this code as a long.
         */
        public String UserSign ;     //查找人员编号
        /**
         * Text such as "2017-02"; left empty for the totals and project queries described above.
         */
        public String FilterDate;       //查看某年份月
        //当CountType =6,IntegralType =2/8 CreateYear当选0的时候 查当前年 当选 2010 查2010年 FilterDate 文档也是查年份 -1 代表查询全部
        // 当CountType =6，其他ISQty =1 查所有年
        // 当CountType =6 CategoryCode =15,16作废

    }

}
