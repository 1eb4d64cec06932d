/*
 * Carries the two bodies of a score-entry call: the client fills Request with the document number,
 * occurrence date, category and rule codes, project score parts, the two score quantities and the
 * list of colleague user IDs, and the server replies with Response, whose single int Result sits
 * beside the inherited Code and Msg.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分录入 Add
 *
 */
public class ScoreAdd {
    /**
     * 积分录入 Add response
     */
    public static class Response extends BaseBeanResponse {
        public int Result;

        @Override
        public String toString() {
            // Builds JSON-like text for logs; Code is written bare while Msg and Result are
            // wrapped in quotes, so a Result of 3 appears as "3".
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":" + "\"" + Msg + "\"" +
                    ",\"Result\":" + "\"" + Result + "\"" +
                    '}';
        }
    }
    /**
     * 积分App录入 Add request
     */
    public static class Request implements Serializable {
        public long DocEntry;      /*单号*/
        public String BechanceDate;        /*积分产生日期*/
        public int CategoryCode;        /*日常积分分类*/
        public int RuleCode;        /*按项目或公司规定的积分标准*/
        public int ProjectScoreType;        /*项目积分类型;(按项目积分填写,非项目积分为0) ;1 手盘入库 2 账面入库 3 出具樣品 4 出具圖紙報告*/
        public int ProjectCashScore;        /*项目现积分;(按项目积分填写,非项目积分为0)*/
        public int ProjectHonorScore;        /*项目荣誉积分;(按项目积分填写,非项目积分为0)*/
        public int IsQty;               /*1=设置积分 / 0=不设置*/
        public int IntegralType;        /*积分类型*/
        public int IntegralQty1;        /*现积分*/
        public int IntegralQty2;        /*荣誉积分*/
        public int Quantity;                 /*单据积分数量*/
        public String Remark;        /*备注*/
        public List<Long> Users;          /*同事系统用户,多个,*/
        public int ManualInput;       /*从Web录入，代表用户类型，0=员工，1=客户*/
        public int ManualInputQty;    /*从Web录入，指定的用户类型(员工或客户)下积分*/
    }

}
