/*
 * Maps the detail reply for one work group. Result is a ResultBean carrying identity, type, base
 * record, creation, last-message and image fields. It also holds a Users list of UsersBean
 * members, each with a JoinDate, JoinMS, IsNotify, CompanyID and OptUser.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpDetail {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : {"DocEntry":0,"TemplateID":0,"FormID":"string","MainUser":0,"UserCount":0,"Subject":"string","GroupType":0,"BaseType":0,"BaseEntry":0,"BaseCompanyID":0,"CompanyID":0,"CreateDate":"2017-08-16 15:00:56","UserSign":0,"Users":[{"DocEntry":0,"UserSign":0,"UserName":"string","JoinDate":"2017-08-16 15:00:56","JoinMS":0,"IsNotify":0,"CompanyID":0,"OptUser":0}],"LastMsgUserSign":0,"LastMsgUserName":"string","LastMsgText":"string","LastMsgMS":0,"LastMsgTime":"string","ImageUrl":"string","ImageIndex":0,"ImageFullUrl":"string","BaseName":"string"}
     */

    public static class Response extends BaseBeanResponse{
        /**
         * Result here is a single object, not a list as it is in WorkGrpList.
         */
        public ResultBean Result;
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
         * CreateDate : 2017-08-16 15:00:56
         * UserSign : 0
         * Users : [{"DocEntry":0,"UserSign":0,"UserName":"string","JoinDate":"2017-08-16 15:00:56","JoinMS":0,"IsNotify":0,"CompanyID":0,"OptUser":0}]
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
         * LastMsgMS is a long, unlike the int fields around it, while LastMsgTime below it stays a
         * string.
         */
        public long LastMsgMS;
        public String FormID;
        public String Subject;
        public String CreateDate;
        public String LastMsgUserName;
        public String LastMsgText;
        public String LastMsgTime;
        public String ImageUrl;
        /**
         * ImageIndex sits among the string fields but is an int, matching the 0 in the sample.
         */
        public int ImageIndex;
        public String ImageFullUrl;
        public String BaseName;
        /**
         * Users is typed with UsersBean here, while WorkGrpList maps the same key to List<?>.
         */
        public List<UsersBean> Users;

    }

    public static class UsersBean {
        /**
         * DocEntry : 0
         * UserSign : 0
         * UserName : string
         * JoinDate : 2017-08-16 15:00:56
         * JoinMS : 0
         * IsNotify : 0
         * CompanyID : 0
         * OptUser : 0
         */

        public int DocEntry;
        public int UserSign;
        /**
         * JoinMS is a long while the other numeric member fields are ints, and JoinDate keeps the
         * server's string form.
         */
        public long JoinMS;
        public int IsNotify;
        public int CompanyID;
        public int OptUser;
        public String UserName;
        public String JoinDate;
    }
}
