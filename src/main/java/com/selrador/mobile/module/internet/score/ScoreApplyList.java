/*
 * Models a paged query for score applications: Request holds a status filter, a page marker and
 * search text, and Response returns the page size, a read-over flag and rows of
 * ScoreInputList.Result. Request supports clone so a caller can change one field, such as
 * PageDate, on a copy and keep the original untouched.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 积分申请列表
 *
 */
public class ScoreApplyList {

    public static class Response extends BaseBeanResponse {
        public int PageSize;        /*每页记录数*/
        public int ReadOver;        /*是否读取完成*/
        public List<ScoreInputList.Result> Result;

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

    public static class Request implements Serializable,Cloneable {
        public int Status;        /*0 所有 / 1 部门经理申请列表 / 2 公司主管审批列表*/
        public String PageDate;        /*显示到第几页*/
        public String SearchText;        /*查询文字*/

        @Override
        public String toString() {
            return "{" +
                    "\"Status\":" + Status +
                    ",\"PageDate\":" + "\"" + PageDate + "\"" +
                    ",\"SearchText\":" + "\"" + SearchText + "\"" +
                    '}';
        }

        /**
         * Object.clone copies each field, so the copy shares the same String references; since
         * Request implements Cloneable, the catch branch, which would return null, is not taken.
         */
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
