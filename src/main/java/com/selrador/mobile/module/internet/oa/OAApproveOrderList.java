/*
 * Maps a list of forms. Each ResultBean gives a FormID, TemplateID, Name and WaitCount.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class OAApproveOrderList {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : [{"FormID":"string","TemplateID":0,"Name":"string","WaitCount":0}]
     */

    public static class Response extends BaseBeanResponse{
        public List<ResultBean> Result;
    }

    public static class ResultBean implements Serializable{
        /**
         * FormID : string
         * TemplateID : 0
         * Name : string
         * WaitCount : 0
         */
        public ResultBean() {
        }
        /**
         * Declaring this constructor removes Java's implicit no-argument constructor. The empty
         * constructor above is therefore needed for any code that calls new ResultBean().
         */
        public ResultBean(String FormID, int TemplateID) {
            this.FormID = FormID;
            this.TemplateID = TemplateID;
        }
        public String FormID;
        public int TemplateID;
        public String Name;
        public int WaitCount;
        /**
         * checked is not among the sample keys, and it starts as false.
         */
        public boolean checked;
    }
}
