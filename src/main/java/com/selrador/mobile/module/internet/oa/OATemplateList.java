/*
 * Maps a template catalogue grouped by industry. Response.Result is a ResultBean that holds
 * ReadOver, LastIndyCode and a List of ListBean entries. Each ListBean pairs one IndustryBean with
 * its WorkHomeUIBean.WorkModuleTempLateBean templates. The nesting of these types mirrors the
 * sample JSON level by level.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OATemplateList {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : {"ReadOver":1,"LastIndyCode":0,"List":[{"Industry":{"Code":1,"GroupCode":2,"GroupName":"string","Name":"string","SortID":0,"CompanyCount":0,"GroupIconUrl":null},"Templates":[{"TemplateID":0,"IndustryCode":0,"OrderType":0,"FormID":"string","Name":"string","Note":"string","ImageIndex":0,"ImageUrl":"string","Status":0,"UseCount":0}]}]}
     */

    public static class Response extends BaseBeanResponse{
        public ResultBean Result;

        public static class ResultBean {
            /**
             * ReadOver : 1
             * LastIndyCode : 0
             * List : [{"Industry":{"Code":1,"GroupCode":2,"GroupName":"string","Name":"string","SortID":0,"CompanyCount":0,"GroupIconUrl":null},"Templates":[{"TemplateID":0,"IndustryCode":0,"OrderType":0,"FormID":"string","Name":"string","Note":"string","ImageIndex":0,"ImageUrl":"string","Status":0,"UseCount":0}]}]
             */

            public int ReadOver;
            public int LastIndyCode;
            /**
             * The field is named List while its type is java.util.List. Java tells the two apart
             * by position, so code reads the field as result.List.
             */
            public List<ListBean> List;
        }
    }
    public static class ListBean {
        /**
         * Industry : {"Code":1,"GroupCode":2,"GroupName":"string","Name":"string","SortID":0,"CompanyCount":0,"GroupIconUrl":null}
         * Templates : [{"TemplateID":0,"IndustryCode":0,"OrderType":0,"FormID":"string","Name":"string","Note":"string","ImageIndex":0,"ImageUrl":"string","Status":0,"UseCount":0}]
         */

        public IndustryBean Industry;
        public List<WorkHomeUIBean.WorkModuleTempLateBean> Templates;
    }

    public static class IndustryBean {
        /**
         * Code : 1
         * GroupCode : 2
         * GroupName : string
         * Name : string
         * SortID : 0
         * CompanyCount : 0
         * GroupIconUrl : null
         */

        public int Code;
        public int GroupCode;
        public String GroupName;
        public String Name;
        public int SortID;
        public int CompanyCount;
        /**
         * GroupIconUrl is typed Object, which matches the null given in the sample. Using it as
         * anything more specific needs a check and a cast.
         */
        public Object GroupIconUrl;
    }
}
