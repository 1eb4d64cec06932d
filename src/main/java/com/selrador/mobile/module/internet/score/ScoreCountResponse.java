/*
 * Response body for a paged score tally: next to the inherited Code and Msg it carries the current
 * page, page size, a read-over flag and a list of Result rows, each giving one person's row
 * number, rank, identifier, name and total. toString embeds the list through List.toString, which
 * in turn calls each Result's own toString.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class ScoreCountResponse extends BaseBeanResponse {

    public int CurrentPage;//当前页
    public int PageSize;//页大小
    public int ReadOver;//是否读取结束
    public List<Result> Result;//数据集

    @Override
    public String toString() {
        return "{" +
                "\"Code\":" + Code +
                ",\"Msg\":" + "\"" + Msg + "\"" +
                ",\"CurrentPage\":" + "\"" + CurrentPage + "\"" +
                ",\"PageSize\":" + "\"" + PageSize + "\"" +
                ",\"ReadOver\":" + "\"" + ReadOver + "\"" +
                ",\"Result\":" + "\"" + Result + "\"" +
                '}';
    }

    public static class Result implements Serializable {
        /**
         * "RowNum":1           //员工序号
         * "Ranked":1,          //排名
         * "UserSign":0,        //电子员工库编码
         * "UserName":"李四",   //人员名字
         * "Quantity":33        //总计积分
         */
        public int RowNum;
        public int Ranked;
        /**
         * Kept as a String here, while ScoreRank uses long for the same identifier.
         */
        public String UserSign;
        public String UserName;
        public int Quantity;

        @Override
        public String toString() {
            return "{" +
                    "\"RowNum\":" + RowNum +
                    ",\"Ranked\":" + "\"" + Ranked + "\"" +
                    ",\"UserSign\":" + "\"" + UserSign + "\"" +
                    ",\"UserName\":" + "\"" + UserName + "\"" +
                    ",\"Quantity\":" + "\"" + Quantity + "\"" +
                    '}';
        }

    }
}
