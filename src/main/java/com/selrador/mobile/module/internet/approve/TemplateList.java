/*
 * Requests the approval templates for a form, with optional order data, and returns each template
 * with the users who approve under it.
 */
package com.selrador.mobile.module.internet.approve;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TemplateList {

    public static class Request {
        public String FormID;
        public int TemplateID;
        /**
         * Maps each key to a list of rows, each row a map from field name to string value; only
         * the three-argument constructor sets it.
         */
        public HashMap<String, List<HashMap<String, String>>> OrderData;

        public Request(String formID, int templateID) {
            this.FormID = formID;
            this.TemplateID = templateID;
        }

        /**
         * Fills FormID with a fixed form identifier, so only the template number varies; OrderData
         * stays null.
         */
        public Request(int templateID) {
            this.FormID = "29011";
            this.TemplateID = templateID;
        }

        public Request() {
        }

        public Request(String formID, int TemplateID, HashMap<String, List<HashMap<String, String>>> OrderData) {
            this.FormID = formID;
            this.TemplateID = TemplateID;
            this.OrderData = OrderData;
        }
    }

    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;
    }

    /**
     * Both this class and ApproveUserBean implement Serializable, so a template and its approver
     * list can be written out together with Java serialization.
     */
    public static class ResultBean implements Serializable {
        public int TemplateID;
        public String TemplateName;
        public List<ApproveUserBean> ApproveUser;

    }

    public static class ApproveUserBean implements Serializable {
        public long UserSign;
        public String UserName;

    }

}
