/*
 * Models a paged list of score entries: Request sends a page marker and a filter type, and
 * Response returns the page size, a read-over flag and a list of Result rows. Each Result is one
 * entry with its document number, dates, author, category and rule, the score kind and quantities,
 * the manual-input user type and score, and the colleagues it covers. ScoreApplyList reuses this
 * Result type for its rows.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分录入/修改数据集
 *
 */
public class ScoreInputList {


    public static class Response extends BaseBeanResponse {
        public int PageSize;    /*每页记录数*/
        public int ReadOver;    /*是否读取完成*/
        public List<Result> Result;

        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":" + "\"" + Msg + "\"" +
                    ",\"PageSize\":" + "\"" + PageSize + "\"" +
                    ",\"ReadOver\":" + "\"" + ReadOver + "\"" +
                    ",\"Result\":" + "\"" + Result + "\"" +
                    '}';
        }

    }


    public static class Request implements Serializable {
        /**
         * A String, not a page number, unlike CurrentPage in the other list requests; the value is
         * passed through as given.
         */
        public String PageDate;     /*显示到第几页*/
        public int FilterType; /*过滤类型: 0：基本 1：所有登录者*/

    }

    public static class Result implements Serializable {

        public long DocEntry;
        public String CreateDate;
        public long UserSign;
        public String UserName;
        public int Quantity;
        public int CategoryCode;
        public String CategoryName;
        public int IntegralType;        /*积分类型: 0小差 1现积分 2荣誉积分*/
        public String Remark;
        public int RuleCode;
        public String RuleName;
        public String BechanceDate;        /*积分发生日期*/
        public int ManualInput;        /*从电子员工库录入的用户类型*/
        public int IsQty;
        public int IntegralQty1;
        public int IntegralQty2;
        /**
         * Users holds numeric IDs and UserNames holds display names as two separate lists; pairing
         * them by index assumes the server sends both in the same order and length.
         */
        public List<Long> Users;
        public List<String> UserNames;
        public int ManualInputQty;   /*录入人积分*/

        @Override
        public String toString() {
            // JSON-like text for logs; Users and UserNames are embedded through List.toString,
            // which prints them as, for example, [5, 7].
            return "{" +
                    "\"DocEntry\":" + DocEntry +
                    "\"BechanceDate\":" + BechanceDate +
                    ",\"CreateDate\":" + "\"" + CreateDate + "\"" +
                    ",\"UserSign\":" + "\"" + UserSign + "\"" +
                    ",\"UserName\":" + "\"" + UserName + "\"" +
                    ",\"CategoryCode\":" + "\"" + CategoryCode + "\"" +
                    ",\"CategoryName\":" + "\"" + CategoryName + "\"" +
                    ",\"IsQty\":" + "\"" + IsQty + "\"" +
                    ",\"RuleCode\":" + "\"" + RuleCode + "\"" +
                    ",\"RuleName\":" + "\"" + RuleName + "\"" +
                    ",\"Quantity\":" + "\"" + Quantity + "\"" +
                    ",\"IntegralType\":" + "\"" + IntegralType + "\"" +
                    ",\"IntegralQty1\":" + "\"" + IntegralQty1 + "\"" +
                    ",\"IntegralQty2\":" + "\"" + IntegralQty2 + "\"" +
                    ",\"Remark\":" + "\"" + Remark + "\"" +
                    ",\"Users\":" + "\"" + Users + "\"" +
                    ",\"UserNames\":" + "\"" + UserNames + "\"" +
                    ",\"ManualInput\":" + "\"" + ManualInput + "\"" +
                    ",\"ManualInputQty\":" + "\"" + ManualInputQty + "\"" +
                    '}';
        }


    }


}
