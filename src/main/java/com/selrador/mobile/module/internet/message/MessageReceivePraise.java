/*
 * Paged praise listing with the same Request and Response layout as MessageReceiveCommentReply,
 * differing only in the item type. That item type, PraiseResultBean, is also used by
 * MessageItemList.ResponsePrase.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 赞
 */
public class MessageReceivePraise {
    /**
     *  //0全部 1收到全部 2全部赞  3等待删除 4我赞过：出现顺序
     "DataPoint":0,
     "GroupType":0,
     "IsGetNew":0  // 0第一次网络请求   1 上拉刷新
     */
    public static class Request {
        /**
         * Long, so the 18-digit DataPoint values in the samples fit; an int tops out at
         * 2,147,483,647.
         */
        public long DataPoint;
        public int GroupType;
        public int IsGetNew;
    }

    /**
     *
     * "DataPoint":635913612053460000,
     * "ReadOver":1,
     * "PageSize":20,
     * "Result":[{"Code":0,
     * "TemplateID":150,
     * "FormID":"19",
     * "DocEntry":20265,    //单据号
     * "FormName":"任务",   // 模块中文名称
     * "DocCompanyID":99,
     * "CompanyID":0,
     * "UserSign":12,
     * "UserName":"",
     * "At":[],
     *
     * "MsgIsRead":0,
     * "MsgSourceIsDel":0,
     * "MsgCreateDate":"2017-07-06 17:12:53",
     * "MsgID":23631,
     * "ServerName":"attendance.ashx,log.ashx",
     * "MsgDelContent":"",
     * "DeviceType":0,
     *
     * "OrderType":3,
     * "QuoteType":0,
     * "QuoteCode":0,
     * "QuoteAt":[],
     * "QuoteContent":"",
     * "QuoteFormName":"",
     * "QuoteUserName":""}]}
     */
    public static class Response extends BaseBeanResponse {

        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        public List<PraiseResultBean> Result;
    }


    /**
     * Praise item. Compared with CommentReplyResultBean, it adds MsgDelContent, drops
     * QuoteUserSign and has QuoteCode as int instead of long.
     */
    public static class PraiseResultBean {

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
        public String QuoteUserName;
        public String Content;
        public String CreateDate;
        public int MsgIsRead;
        public int MsgSourceIsDel;
        public String MsgCreateDate;
        public long MsgID;
        public String ServerName;
        /**
         * Of the two received-item types, only this bean declares MsgDelContent.
         */
        public String MsgDelContent;
        public int QuoteType;
        /**
         * QuoteCode is an int ranging up to 2,147,483,647, while CommentReplyResultBean uses long;
         * code that handles both widens this one.
         */
        public int QuoteCode;
        /**
         * At and QuoteAt hold OAAtUserBean entries and stay null unless set.
         */
        public List<OAAtUserBean> At;
        public List<OAAtUserBean> QuoteAt;
        public String QuoteContent;
        public String QuoteFormName;
        public int DeviceType;
        public String DeviceName;
    }

}
