package com.selrador.mobile.module.internet.alter;

import com.google.gson.annotations.SerializedName;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 线上预警Result" : { "Code" : 1,// 1 为正常 0 为异常 "CreateDate" :
 * "2005-08-01 00:00:00",// 记录时间 "IsRead" : 1,// 1 为已读 0 为未读 "QueryID" :
 * "100176",// 商品代码 "Subject" : "串货异常"// 商品名称 }
 */
public class AlterList {

    /**
     * Reply to marking an alert; it carries only the fields of BaseBeanResponse.
     */
    public static class ResponseRemark extends BaseBeanResponse {
    }
    /**
     * Reply to deleting an alert; it carries only the BaseBeanResponse fields.
     */
    public static class ResponseDelete extends BaseBeanResponse {
    }

    /**
     * One alert record. The JSON key "Code" maps onto CodeX through the annotation, so renaming
     * the field keeps the wire name.
     */
    public static class AlterResultBean {
        /**
         * 1 为正常 0 为异常
         */
        @SerializedName("Code")
        public long CodeX;// 1 为正常 0 为异常
        public String CreateDate;
        /**
         * 1 为已读 0 为未读
         */
        public int IsRead;// 1 为已读 0 为未读
        public String QueryID;
        public String Subject;

    }

    /**
     * One page of alerts. CurrentPage, PageSize and TotalPage describe the page that Result holds.
     */
    public static class Response extends BaseBeanResponse {
        public int CurrentPage;
        public int PageSize;
        public int TotalPage;
        public List<AlterResultBean> Result;
    }

}
