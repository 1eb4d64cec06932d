/*
 * Models the score-rule list call: Request sends a daily category code and a month filter, and
 * Response returns a list of Result rules. Each Result gives a rule code, a description, a
 * year-month date, the score kind and amount, an all-users flag and the user IDs the rule applies
 * to.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分项目
 *
 */
public class ScoreProject {
    public static class Response extends BaseBeanResponse {


        public List<Result> Result;

        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":" + "\"" + Msg + "\"" +
                    ",\"Result\":" + "\"" + Result + "\"" +
                    '}';
        }
    }
    /**
     * "Code":0,
     "Msg":"",
     "Result":[{
     "RuleCode":1,
     "Describe":"出具样品：10分;未按计划完成出具样品：-10分;",
     "CreateDate":"2014-03",
     "IntegralType":2,
     "IntegralQty":0.00,
     "AllUser":0,
     "Users":[]
     }]
     */
    public static class Result implements Serializable {
        /**
         * RuleCode : 6
         * Describe : 荣誉积分规则6
         * CreateDate : 0001-01
         * IntegralType : 0
         * IntegralQty : 0
         * AllUser : 0
         * Users : [5]
         */
        public int RuleCode;    /*积分规则代号*/
        public String Describe; /*规则描述*/
        public String CreateDate;   /*日期*/
        public int IntegralType;    /*积分类型: 0小差 1现积分 2荣誉积分*/
        public int IntegralQty; /*积分*/
        /**
         * Read this together with Users: in the sample above, AllUser 0 comes with an empty Users
         * list, so an empty list alone does not mean the rule covers everyone.
         */
        public int AllUser;    /*是否是所有人 1 是 0否*/
        public List<Long> Users; /*所属成员*/


        @Override
        public String toString() {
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


    public static class Request implements Serializable {
        /**
         {
         "CategoryCode": 1,
         "FilterDate": "0001-01"
         }
         */
        public int CategoryCode; //日常积分类型      5:按现积分填写,非填写项目积分为0
        /**
         * Year-month text, the same shape the sample shows in Result.CreateDate.
         */
        public String FilterDate; //过滤月份日期
    }


}
