/*
 * Paged message item listing. One Request shape (form, group type, template, message type,
 * DataPoint, IsGetNew and company IDs) pairs with several Response classes. These all share
 * DataPoint, ReadOver and PageSize and differ in the element type of Result, so each fits one kind
 * of item: general beans, praise, comment replies, reminders, service notices, target items or
 * company-bind notices. Praise and comment-reply items reuse the beans from MessageReceivePraise
 * and MessageReceiveCommentReply, so changes there also change these lists.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageItemList {

    /**
     * GroupType : 01
     * FormID :
     * TemplateID : 0
     * DataPoint : 0
     * IsGetNew : 0
     * CompanyID: [99]
     */

    public static class Request {
        public String FormID;
        public int GroupType;
        public int TemplateID;
        public int MessageType;
        public long DataPoint;
        public int IsGetNew;
        /**
         * Starts as an empty ArrayList, so callers can add IDs at once without a null check, and
         * an untouched Request holds an empty list rather than null.
         */
        public List<Integer> CompanyIDs=new ArrayList<>();
    }


    /**
     * DataPoint : 0
     * ReadOver : 1
     * PageSize : 20
     * Result : [{}]
     */

    public static class Response extends BaseBeanResponse {
        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        /**
         * Items here are BaseOABean entries.
         */
        public List<BaseOABean> Result;
    }

    /**
     * Same paging fields as Response, with items typed as MessageReceivePraise.PraiseResultBean.
     */
    public static class ResponsePrase extends BaseBeanResponse {
        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        public List<MessageReceivePraise.PraiseResultBean> Result;
    }

    /**
     * Same paging fields, with items typed as MessageReceiveCommentReply.CommentReplyResultBean.
     */
    public static class ResponseComment extends BaseBeanResponse {
        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        public List<MessageReceiveCommentReply.CommentReplyResultBean> Result;
    }

    /*提醒 消息*/
    public static class ResponseRemind extends BaseBeanResponse {
        /**
         * DataPoint : 635638350332470910
         * ReadOver : 0
         * PageSize : 20
         */

        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        /**
         * Reminder items use RemindResultBean, declared below.
         */
        public List<RemindResultBean> Result;

    }

    /*OA平台服务消息*/
    public static class ResponseService extends BaseBeanResponse {
        /**
         * PageSize : 5
         * ReadOver : 1
         * DataPoint : 0
         */

        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        /**
         * Items use ServiceResultBean, whose MsgID is an int rather than the long used in
         * TargetResultBean and CompanyBindBean.
         */
        public List<ServiceResultBean> Result;

    }

    /*钉钉*/
    public static class ResponseTarget extends BaseBeanResponse {
        /**
         * DataPoint : 635638349936638952
         * ReadOver : 0
         * PageSize : 20
         * CurrentPage : 0
         */

        public long DataPoint;
        public int ReadOver;
        public int PageSize;
        /**
         * CurrentPage is declared only in this Response variant.
         */
        public int CurrentPage;
        public List<TargetResultBean> Result;

    }

    /**
     * One target item. UserSign, SubTaskCode, ID, CommentCode and MsgID are long, and UnitQtyStr
     * and UnitCloseQtyStr are kept as text.
     */
    public static class TargetResultBean {
        /**
         * QuoteCode : 0
         * QuoteType : 1
         * DeviceName : 安卓手机
         * DeviceType : 2
         * UserSign : 11
         * EndDate : 2017年3月30日
         * SubTaskCode : 714
         * ID : 20162061
         * Caption : 测试紧急传真任务600000000000000000000000000000000秒
         * UserName :
         * ReportID : 15
         * UnitQtyStr : 125751601601602021
         * UnitCloseQtyStr : 74727672772002010
         * Content : 3日哈哈哈
         * CommentCode : 1
         * MsgID : 26576
         * MsgCreateDate : 2017-03-25 05:03:00
         * MsgIsRead : 0
         * MsgDelContent : 测试紧急传真任务
         * MsgSourceIsDel : 0
         */

        public int QuoteCode;
        public int QuoteType;
        public String DeviceName;
        public int DeviceType;
        public long UserSign;
        public String EndDate;
        public long SubTaskCode;
        public long ID;
        public String Caption;
        public String UserName;
        public int ReportID;
        public String UnitQtyStr;
        public String UnitCloseQtyStr;
        public String Content;
        public long CommentCode;
        public long MsgID;
        public String MsgCreateDate;
        public int MsgIsRead;
        public String MsgDelContent;
        public int MsgSourceIsDel;
    }


    /**
     * ShowIconUrl :
     * CreateDate : 2017-02-15 17:11:43
     * IsRead : 0
     * MsgSourceIsDel : 0
     * SendUserName : 日报管理
     * ID : 51
     * ServerName : logserver.ashx
     * DocEntry : 0
     * BaseEntry : 52
     * SendUser : 10
     * FormID : 140
     * MsgText : 还没有提交日报
     * ShowIconUrlUsed : 0
     * BaseType : 40
     * DocCompanyID : 57
     * FormName :
     * MsgDelcontent:""
     */
    public static class RemindResultBean {
        /**
         * Reminder item, identified by a long ID instead of a MsgID; FormID is a String even
         * though the sample value is numeric.
         */
        public String ShowIconUrl;
        public String CreateDate;
        public int IsRead;
        public int MsgSourceIsDel;
        public String MsgDelcontent;
        public String SendUserName;
        public long ID;
        public String ServerName;
        public int DocEntry;
        public int BaseEntry;
        public long SendUser;
        public String FormID;
        public String MsgText;
        public int ShowIconUrlUsed;
        public int BaseType;
        public int DocCompanyID;
        public String FormName;
    }

    /**
     * Notice item with ShowText, a creation time and long UserSign and MsgID; it is the element
     * type of ResponseCompanyBind below.
     */
    public static class CompanyBindBean {
        /**
         * ShowText : 你已经成为好友，一起来聊天吧。
         * MsgCreateDate : 2017-06-19 17:22:13
         * MsgSourceIsDel : 0
         * UserSign : 98
         * MsgID : 21107
         */

        public String ShowText;
        public String MsgCreateDate;
        public int MsgSourceIsDel;
        public long UserSign;
        public long MsgID;
    }


    /**
     * Same paging fields as the other variants, with CompanyBindBean items.
     */
    public static class ResponseCompanyBind extends BaseBeanResponse {
        /**
         * DataPoint : 635908219079390000
         * ReadOver : 1
         * PageSize : 20
         */

        public long DataPoint;

        public int ReadOver;

        public int PageSize;
        public List<CompanyBindBean> Result;
    }

    /**
     * Service notice item; MsgID and DocEntry are ints, and MsgNotAllowDelete is declared only in
     * this bean.
     */
    public static class ServiceResultBean {

        public int MsgSourceIsDel;

        public int MsgID;

        public int DocCompanyID;

        public String ShowText;

        public String FormID;

        public int DocEntry;

        public String ServerName;

        public int MsgIsRead;

        public int MsgNotAllowDelete;

        public String MsgDelContent;

        public String MsgCreateDate;
    }


}
