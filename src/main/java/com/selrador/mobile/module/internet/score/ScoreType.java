/*
 * Models the daily score category list: Response returns a list of Result entries, each with a
 * code, a name and an IsQty flag that tells whether a quantity is counted. In the sample, code 0
 * has IsQty 0, while codes 1 to 3 have IsQty 1 and count by fixed value, minutes or hours.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 修改积分项目判断
 *
 */
public class ScoreType {
    public static class Response extends BaseBeanResponse {

        /**
         * icDailyCategory
         "Code":0,
         "Msg":"",
         "Result":
         [{
         "Code":0,"IsQty":0,
         "Name":"日常积分类型1 –现积分不计数量"
         },
         {
         "Code":1,
         "IsQty":1,
         "Name":"日常积分类型2 –按固定分值计算"
         },
         {
         "Code":2,
         "IsQty":1,
         "Name":"日常积分类型3 –按分钟计算"
         },
         {
         "Code":3,
         "IsQty":1,
         "Name":"日常积分类型4 –按小时计算"}]
         */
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
     * Declared without static, so each Result belongs to an enclosing ScoreType instance and
     * cannot be created without one.
     */
    public class Result implements Serializable {
        public int Code;    /*编码*/
        public String Name; /*名字*/
        public int IsQty;   /*数量属性 1=是*/

        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Name\":" + "\"" + Name + "\"" +
                    ",\"IsQty\":" + "\"" + IsQty + "\"" +
                    '}';
        }
    }


}
