/*
 * Response for fetching a single score rule: Response wraps one Result instead of a list. Result
 * has the same seven fields, with the same types, as ScoreProject.Result, but it is a separate
 * class, so a change to one does not reach the other and values must be copied field by field.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分项目
 *
 */
public class ScoreProjectById {
    public static class Response extends BaseBeanResponse {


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
        /**
         * "RuleCode":1,           //积分按项目或公司规定的积分标准
         "Describe":"xcvzxv",     //积分规则标题描述
         "CreateDate":"0001-01", //积分生效年月日
         "IntegralType":2,        //积分类型
         "IntegralQty":0.0,       //积分数量
         "AllUser":1,             //是否所有人
         "Users":[]               //对应人员集合
         */
        public int RuleCode;    /*积分规则代号*/
        public String Describe; /*规则描述*/
        public String CreateDate;   /*日期*/
        public int IntegralType;    /*积分类型: 0小差 1现积分 2荣誉积分*/
        public int IntegralQty; /*积分*/
        public int AllUser;    /*是否是所有人 1 是 0否*/
        /**
         * User IDs as longs; the sample shows an empty list alongside AllUser 1.
         */
        public List<Long> Users; /*所属成员*/



        @Override
        public String toString() {
            // JSON-like text for logs, with Users embedded through List.toString.
            return "{" +
                    "\"RuleCode\":" + RuleCode +
                    ",\"Describe\":" + "\"" + Describe + "\"" +
                    ",\"CreateDate\":" + "\"" + CreateDate + "\"" +
                    ",\"IntegralType\":" + "\"" + IntegralType + "\"" +
                    ",\"IntegralQty\":" + "\"" + IntegralQty + "\"" +
                    ",\"AllUser\":" + "\"" + AllUser + "\"" +
                    ",\"Users\":" + "\"" + Users + "\"" +
                    '}';
        }
    }


}
