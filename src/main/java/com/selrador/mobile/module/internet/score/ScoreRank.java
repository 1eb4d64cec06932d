/*
 * Models the score ranking call: Request sends year, month, a year-month filter, score kind, a row
 * limit, a ranking method and department codes, and Response wraps one Result. Result holds a
 * read-over flag, the ranked Items list and MyRank, the caller's own row. Items and MyRank carry
 * the same five fields but are separate classes. Request is Cloneable so a caller can adjust a
 * copy, such as a new Month, and keep the original.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分排名  积分台账
 *
 */
public class ScoreRank {

    /**
     * {"Code":0,"Msg":"","Result":{"ReadOver":0,"Items":[{"RowNum":1,"Ranked":1,"UserSign":21,"UserName":"张三","Quantity":108},{"RowNum":2,"Ranked":2,"UserSign":0,"UserName":"李四","Quantity":33},{"RowNum":3,"Ranked":3,"UserSign":2,"UserName":"Alex","Quantity":17},{"RowNum":4,"Ranked":4,"UserSign":1,"UserName":"李四","Quantity":9},{"RowNum":5,"Ranked":5,"UserSign":11,"UserName":"王五","Quantity":3},{"RowNum":6,"Ranked":6,"UserSign":5,"UserName":"赵六","Quantity":-1}],"MyRank":{"RowNum":0,"Ranked":0,"UserSign":11,"UserName":"","Quantity":0}}}
     */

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
         * ReadOver : 0
         * Items : [{"RowNum":1,"Ranked":1,"UserSign":21,"UserName":"张三","Quantity":108},{"RowNum":2,"Ranked":2,"UserSign":0,"UserName":"李四","Quantity":33},{"RowNum":3,"Ranked":3,"UserSign":2,"UserName":"Alex","Quantity":17},{"RowNum":4,"Ranked":4,"UserSign":1,"UserName":"李四","Quantity":9},{"RowNum":5,"Ranked":5,"UserSign":11,"UserName":"王五","Quantity":3},{"RowNum":6,"Ranked":6,"UserSign":5,"UserName":"赵六","Quantity":-1}]
         * MyRank : {"RowNum":0,"Ranked":0,"UserSign":11,"UserName":"","Quantity":0}
         */
        public int ReadOver;        //是否读取结束
        /**
         * Rows are kept in the order sent; in the sample, RowNum and Ranked both climb from 1 to 6
         * while Quantity falls from 108 to -1, so totals can be negative.
         */
        public List<Items> Items;
        /**
         * In the sample this row has RowNum 0, Ranked 0 and an empty name while UserSign is set,
         * so code that displays it should be ready for such zeros.
         */
        public MyRank MyRank;

        @Override
        public String toString() {
            // Items is written bare while MyRank and ReadOver are quoted; nested rows print
            // through their own toString.
            return "{" +
                    "\"Items\":" + Items +
                    ",\"MyRank\":" + "\"" + MyRank + "\"" +
                    ",\"ReadOver\":" + "\"" + ReadOver + "\"" +
                    '}';
        }
    }
/*
ReadOver:是否读取结束
    Items:[{
    RowNum:1,           //员工序号
    Ranked:1,           //排名
    UserSign	:     0,  //电子员工库编码
    UserName	:"李四",//名字
    Quantity	: 33.0    //总计积分
}]
    MyRank:{
    RowNum:	0,	        //员工序号
    Ranked	:	0,	    //排名
    UserSign	: 11,	    //电子员工库编码
    UserName	:		    //名字
    Quantity	:  0		//总计积分
}
*/

    public static class Items implements Serializable {
        /**
         * RowNum : 1
         * Ranked : 1
         * UserSign : 21
         * UserName : 张三
         * Quantity : 108
         */
        public int RowNum; //员工序号
        public int Ranked; //排名
        /**
         * A long here, but a String in ScoreCountResponse.Result for the same kind of row.
         */
        public long UserSign; //电子员工库编码
        public String UserName; //名字
        public int Quantity; //总计积分


        @Override
        public String toString() {
            return "{" +
                    "\"Quantity\":" + Quantity +
                    ",\"Ranked\":" + "\"" + Ranked + "\"" +
                    ",\"RowNum\":" + "\"" + RowNum + "\"" +
                    ",\"UserSign\":" + "\"" + UserSign + "\"" +
                    ",\"UserName\":" + "\"" + UserName + "\"" +
                    '}';
        }
    }

    public static class MyRank implements Serializable {

        public int RowNum; //员工序号
        public int Ranked; //排名
        public long UserSign; //电子员工库编码
        public String UserName; //名字
        public int Quantity; //总计积分


        @Override
        public String toString() {
            return "{" +
                    "\"Quantity\":" + Quantity +
                    ",\"Ranked\":" + "\"" + Ranked + "\"" +
                    ",\"RowNum\":" + "\"" + RowNum + "\"" +
                    ",\"UserSign\":" + "\"" + UserSign + "\"" +
                    ",\"UserName\":" + "\"" + UserName + "\"" +
                    '}';
        }
    }


    public static class Request implements Serializable,Cloneable {
        /**
         * 根据机构对象类型读取排名
         * {
         * "filter1"
         * "filter2"
         * "month"//月份
         * "year" //年份
         * "maxRowNum" //读取多少条
         * "rankMethod"  //排名方式
         * "selectDepts"  //部门编号
         * "IntegralType"  //积分类型
         * }
         */
        public int Filter1; //过滤年月
        public int IntegralType; //积分类型
        public int Month; //月份
        public int Year; //年份
        /**
         * Caps how many ranking rows are asked for; nothing here checks it, so 0 or a negative
         * value is passed on as is.
         */
        public int MaxRowNum; // 读取多少条
        public int RankMethod; //排名方式   =0 项目积分
        /**
         * Shared rather than copied by clone, so changing the list on a copy also changes the
         * original.
         */
        public List<String> SelectDepts; //部门编号


        @Override
        public Request clone() {
            Request transfer = null;
            try {
                transfer = (Request)super.clone();
            } catch(CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return transfer;
        }
    }

}
