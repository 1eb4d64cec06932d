/*
 * Describes a paged work-group list. The Request sends SearchText with a DataPoint and an IsGetNew
 * flag. The Response returns ResultBean groups together with paging counts, PendingCount,
 * LastModifyTime and LocalDataOptType.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpList {
    public static class Response extends BaseBeanResponse {


        /**
         * StatusCode : 0
         * StatusMsg : null
         * Result : [{"DocEntry":0,"TemplateID":0,"FormID":"string","MainUser":0,"UserCount":0,"Subject":"string","GroupType":0,"BaseType":0,"BaseEntry":0,"BaseCompanyID":0,"CompanyID":0,"CreateDate":"2017-08-14 16:30:06","UserSign":0,"Users":[{"UserSign":0,"CompanyID":0,"UserName":"string"}],"LastMsgUserSign":0,"LastMsgUserName":"string","LastMsgText":"string","LastMsgMS":0,"LastMsgTime":"string","ImageUrl":"string","ImageIndex":0,"ImageFullUrl":"string","BaseName":"string"}]
         * LastModifyTime : 0
         * LocalDataOptType : 0
         * DataPoint : 468
         * PageSize : 12
         * ReadOver : 1
         * CurrentPage : 1
         * TotalPage : 5
         */

        public long DataPoint;
        public int PageSize;
        public int ReadOver;
        public int CurrentPage;
        public int TotalPage;
        /**
         * PendingCount does not appear among the keys in the sample above.
         */
        public int PendingCount;
        /**
         * LastModifyTime is an int here, as in OAModuleList, while MemoSync declares it as a long.
         */
        public int LastModifyTime;
        public int LocalDataOptType;
        public List<ResultBean> Result;

    }

    public static class ResultBean {

        /**
         * DocEntry : 0
         * TemplateID : 0
         * FormID : string
         * MainUser : 0
         * UserCount : 0
         * Subject : string
         * GroupType : 0
         * BaseType : 0
         * BaseEntry : 0
         * BaseCompanyID : 0
         * CompanyID : 0
         * CreateDate : 2017-08-14 16:30:06
         * UserSign : 0
         * Users : [{"UserSign":0,"CompanyID":0,"UserName":"string"}]
         * LastMsgUserSign : 0
         * LastMsgUserName : string
         * LastMsgText : string
         * LastMsgMS : 0
         * LastMsgTime : string
         * ImageUrl : string
         * ImageIndex : 0
         * ImageFullUrl : string
         * BaseName : string
         */

        public int DocEntry;
        public int TemplateID;
        public int MainUser;
        public int UserCount;
        public int GroupType;
        public int BaseType;
        public int BaseEntry;
        public int BaseCompanyID;
        public int CompanyID;
        public int UserSign;
        public int LastMsgUserSign;
        /**
         * LastMsgMS is a long while the other numeric fields in this bean are ints.
         */
        public long LastMsgMS;
        public String FormID;
        public String Subject;
        public String CreateDate;
        public String LastMsgUserName;
        public String LastMsgText;
        public String LastMsgTime;
        public String ImageUrl;
        public int ImageIndex;
        public String ImageFullUrl;
        public String BaseName;
        /**
         * Users is List<?>, so its elements can only be read as Object. The sample members carry
         * UserSign, CompanyID and UserName, unlike the typed UsersBean list in WorkGrpDetail.
         */
        public List<?> Users;

    }

    public static class Request {
        /**
         * DataPoint : 0
         * IsGetNew : 0
         */
        public String SearchText;
        /**
         * DataPoint is a long both here and in the Response, so a value read from one reply can be
         * placed into the next Request without conversion. The sample shows it as 0, with IsGetNew
         * also 0.
         */
        public long DataPoint;
        public int IsGetNew;

    }

}
