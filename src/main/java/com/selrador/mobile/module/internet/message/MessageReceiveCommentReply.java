/*
 * Paged comment and reply listing: Request sends DataPoint, GroupType and IsGetNew, and Response
 * returns ReadOver, PageSize, a DataPoint and CommentReplyResultBean items. CommentReplyResultBean
 * is also the item type of MessageItemList.ResponseComment, so fields added here appear in both
 * lists.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 评论与回复
 */
public class MessageReceiveCommentReply {
    /**
     *
     "DataPoint":0,
     "GroupType":0,
     "IsGetNew":0
     */
    public static class Request {
        /**
         * Long, since DataPoint values like the 18-digit sample exceed int's range.
         */
        public long DataPoint;
        public int GroupType;
        public int IsGetNew;
    }

    /**
     *
     *
     * "DataPoint":635913612100490000,
     * "ReadOver":1,
     * "PageSize":20,
     * "Result":[{
     * "TemplateID":150,
     * "FormID":"19",
     * "OrderType":1,
     * "DocEntry":20264, // 单据号
     * "Code":0,
     * "FormName":"任务", //单据名称
     * "DocCompanyID":99,    // 单据公司ID
     * "CompanyID":0,
     * "UserSign":12,
     * "UserName":"",
     * "QuoteUserSign":13,
     * "QuoteUserName":"",
     * "Content":"测试创建评论",
     * "At":[]
     *
     * "MsgIsRead":0,
     * "MsgSourceIsDel":0,
     * "MsgCreateDate":"2017-07-06 17:12:14",
     * "MsgID":23629,
     * "ServerName":"attendance.ashx,log.ashx",
     * "QuoteType":5,
     * "QuoteCode":20263,
     * "QuoteAt":[],
     * "QuoteContent":"每日总结3",
     * "QuoteFormName":""}]}

     */
    public static class Response extends BaseBeanResponse {
        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        public List<CommentReplyResultBean> Result;
    }

    /**
     * Each item describes a comment on a document (DocEntry, FormID, FormName, DocCompanyID) and
     * the quoted content it answers (QuoteType, QuoteCode, QuoteContent, QuoteUserName).
     */
    public static class CommentReplyResultBean {
        public int TemplateID;
        public String FormID;
        public int OrderType;
        public long DocEntry;
        public long Code;
        public String FormName;
        public int DocCompanyID;
        public int CompanyID;
        public long UserSign;
        public String UserName;
        /**
         * QuoteUserSign is declared here but not in MessageReceivePraise.PraiseResultBean.
         */
        public long QuoteUserSign;
        public String QuoteUserName;
        public String Content;
        public String CreateDate;
        public int MsgIsRead;
        public int MsgSourceIsDel;
        public String MsgCreateDate;
        public long MsgID;
        public String ServerName;
        public int QuoteType;
        /**
         * QuoteCode is long here but int in PraiseResultBean, so code that handles both must use
         * long.
         */
        public long QuoteCode;
        /**
         * Lists of OAAtUserBean that stay null unless set.
         */
        public List<OAAtUserBean> QuoteAt;
        public List<OAAtUserBean> At;
        public String QuoteContent;
        public String QuoteFormName;
        public int DeviceType;
        public String DeviceName;
    }


}
