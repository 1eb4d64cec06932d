/*
 * Holds the response for fetching one score entry by its document number: Response wraps a single
 * Result instead of a page. Result has every field of ScoreAdd.Request with the same name and
 * type, plus CompanyID, CreateDate, the author's UserSign and UserName, CategoryName, RuleName,
 * UserNames and UpdateTime. An entry read here can therefore be copied field by field into an add
 * request.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分录入/修改数据集by id
 *
 */
public class ScoreInputListById {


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

        public long DocEntry;
        public int CompanyID;
        public String BechanceDate;        /*积分发生日期*/
        public String CreateDate;
        public long UserSign;
        public String UserName;
        public int Quantity;
        public int CategoryCode;
        public String CategoryName;
        public String Remark;
        public int RuleCode;
        public String RuleName;
        public int IntegralType;        /*积分类型: 0小差 1现积分 2荣誉积分*/
        public int ManualInput;        /*从电子员工库录入的用户类型*/
        public int IsQty;
        public int IntegralQty1;
        public int IntegralQty2;
        /**
         * These three project fields match those in ScoreAdd.Request, whose comments say they are
         * 0 for entries that are not project scores.
         */
        public int ProjectScoreType;        /*项目类型*/
        public int ProjectCashScore;        /*项目现积分*/
        public int ProjectHonorScore;        /*项目荣誉积分*/
        /**
         * Users and UserNames are separate lists; index i in one matches index i in the other only
         * if the server keeps them aligned.
         */
        public List<Long> Users;
        public List<String> UserNames;
        public int ManualInputQty;
        public String UpdateTime;

        @Override
        public String toString() {
            // JSON-like text for logs; Users prints through List.toString, for example as [5, 7],
            // and Remark and the names appear as stored, without escaping.
            return "{" +
                    "\"DocEntry\":" + DocEntry +
                    "\"CompanyID\":" + CompanyID +
                    ",\"BechanceDate\":" + "\"" + BechanceDate + "\"" +
                    ",\"CreateDate\":" + "\"" + CreateDate + "\"" +
                    ",\"UserSign\":" + "\"" + UserSign + "\"" +
                    ",\"UserName\":" + "\"" + UserName + "\"" +
                    ",\"ManualInput\":" + "\"" + ManualInput + "\"" +
                    ",\"ManualInputQty\":" + "\"" + ManualInputQty + "\"" +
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
                    ",\"ProjectScoreType\":" + "\"" + ProjectScoreType + "\"" +
                    ",\"ProjectCashScore\":" + "\"" + ProjectCashScore + "\"" +
                    ",\"ProjectHonorScore\":" + "\"" + ProjectHonorScore + "\"" +
                    '}';
        }
    }

}
