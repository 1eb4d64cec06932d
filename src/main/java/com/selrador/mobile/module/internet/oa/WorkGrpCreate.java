/*
 * Maps a reply whose Result is one ResultBean describing a group. It covers the group's template
 * and form, its base record, its image, its last message and a Users list of UsersBean members,
 * each with a CompanyID and an IsNotify flag.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpCreate {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : {"DocEntry":1,"TemplateID":1,"FormID":"88","MainUser":6,"UserCount":1,"Subject":"sss","BaseType":1,"BaseEntry":1,"BaseCompanyID":1,"CreateDate":"2017-10-18 00:00:00","UserSign":6,"Users":[{"UserSign":6,"UserName":"string","CompanyID":0,"IsNotify":0}],"LastMsgText":"string","LastMsgTime":"string","ImageUrl":"string","ImageIndex":0,"ImageFullUrl":"string","BaseName":"string"}
     */

    public static class Response extends BaseBeanResponse{
        public ResultBean Result;

    }

    public static class ResultBean {
        /**
         * DocEntry : 1
         * TemplateID : 1
         * FormID : 88
         * MainUser : 6
         * UserCount : 1
         * Subject : sss
         * BaseType : 1
         * BaseEntry : 1
         * BaseCompanyID : 1
         * CreateDate : 2017-10-18 00:00:00
         * UserSign : 6
         * Users : [{"UserSign":6,"UserName":"string","CompanyID":0,"IsNotify":0}]
         * LastMsgText : string
         * LastMsgTime : string
         * ImageUrl : string
         * ImageIndex : 0
         * ImageFullUrl : string
         * BaseName : string
         */

        public long DocEntry;
        public int TemplateID;
        public int MainUser;
        public int UserCount;
        public int BaseType;
        public int BaseEntry;
        public int BaseCompanyID;
        /**
         * UserSign is an int here and in UsersBean, while DocEntry in this class is a long, so
         * entry numbers above 2147483647 still fit.
         */
        public int UserSign;
        public int ImageIndex;
        /**
         * FormID is a string even though the sample's value looks numeric. CreateDate and
         * LastMsgTime also stay unparsed strings.
         */
        public String FormID;
        public String Subject;
        public String CreateDate;
        public String LastMsgText;
        public String LastMsgTime;
        public String ImageUrl;
        public String ImageFullUrl;
        public String BaseName;
        /**
         * Users holds one UsersBean per member, with UserSign, UserName, CompanyID and IsNotify.
         */
        public List<UsersBean> Users;
    }

    public static class UsersBean {
        /**
         * UserSign : 6
         * UserName : string
         * CompanyID : 0
         * IsNotify : 0
         */

        public int UserSign;
        public int CompanyID;
        public int IsNotify;
        public String UserName;
    }
}
