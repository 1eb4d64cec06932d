/*
 * Defines a paged lookup of score records for one user: Request names the user, the date range,
 * the category, the page and the score kind, and Response returns the current page, page size, a
 * read-over flag and a list of Result records. Each Result is one score change, with its document
 * number and form type, the category and rule it falls under, the two score quantities and the
 * kind of operation.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分记录数据集
 *
 */
public class ScoreDetailList {

    public static class Response  extends BaseBeanResponse {


        public int CurrentPage;     /*当前页*/
        public int PageSize;        /*页大小*/
        public int ReadOver;        /*是否读取结束*/
        public List<Result> Result;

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

    }


    public static class Request implements Serializable {

        /**
         * A long here, while ScoreRecord.Request sends the person as a String, so a caller moving
         * between the two has to format or parse the number.
         */
        public long UserSign;        /*员工编号*/
        public String StartDate;        /*筛选开始时间*/
        public String EndDate;        /*筛选结束时间*/
        public int CategoryCode;        /*筛选的积分类别*/
        public int CurrentPage;        /*显示第几页*/
        public int IntegralType;        /*积分类别*/
    }

    public static class Result implements Serializable {

        public long DocEntry;
        public String BechanceDate;
        public int CategoryCode;        /*日常积分类别;其它类别用负数区别*/
        public String CategoryName;        /*日常积分类别名称*/
        public String CreateDate;        /*积分修改时间*/
        public String FormID;        /*单据类别*/
        public int IntegralType;        /*积分类型: 0小差 1现积分 2荣誉积分*/
        public long UserSign;        /*电子员工库编码*/
        public String UserName;        /*电子员工库名称*/
        public String Remark;        /*备注*/
        public int RuleCode;        /*积分按项目或公司规定的积分标准*/
        public String RuleName;        /*积分规则标题*/
        public int IntegralQty1;        /*积分修改现积分*/
        /**
         * Its comment gives two meanings, honor score or small-gap value; IntegralType codes 2 and
         * 0 name those same two kinds, so read this field together with IntegralType.
         */
        public int IntegralQty2;        /*积分修改荣誉积分/小差*/
        /**
         * A record with 2 reports a deletion, so its quantities describe a removed entry.
         */
        public int OptType;        /*更改积分类型 0 录入 1 修改 2 删除 Amend*/
        public int OrderType;        /*积分执行类型 0 A 1 B 2 C*/

        @Override
        public String toString() {
            return "{" +
                    "\"DocEntry\":" + DocEntry +
                    "\"BechanceDate\":" + BechanceDate +
                    ",\"CreateDate\":" + "\"" + CreateDate + "\"" +
                    ",\"UserSign\":" + "\"" + UserSign + "\"" +
                    ",\"UserName\":" + "\"" + UserName + "\"" +
                    ",\"CategoryCode\":" + "\"" + CategoryCode + "\"" +
                    ",\"CategoryName\":" + "\"" + CategoryName + "\"" +
                    ",\"RuleCode\":" + "\"" + RuleCode + "\"" +
                    ",\"RuleName\":" + "\"" + RuleName + "\"" +
                    ",\"IntegralType\":" + "\"" + IntegralType + "\"" +
                    ",\"IntegralQty1\":" + "\"" + IntegralQty1 + "\"" +
                    ",\"IntegralQty2\":" + "\"" + IntegralQty2 + "\"" +
                    ",\"Remark\":" + "\"" + Remark + "\"" +
                    ",\"OptType\":" + "\"" + OptType + "\"" +
                    ",\"OrderType\":" + "\"" + OrderType + "\"" +
                    ",\"FormID\":" + "\"" + FormID + "\"" +
                    '}';
        }

    }
}
