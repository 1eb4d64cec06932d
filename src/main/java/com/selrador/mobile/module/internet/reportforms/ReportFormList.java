/*
 * Request and response shapes for listing report forms: an empty request, and a response whose
 * Result list holds one ReportFormBean per form.
 */
package com.selrador.mobile.module.internet.reportforms;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ReportFormList {
    public static class Request{

    }
    public static class Response extends BaseBeanResponse {

        public List<ReportFormBean> Result;
    }

    public static class ReportFormBean{

        public String Name;
        public String QueryID;
        public int ParamNum;
        public String ReportID ; // 报表编号
        public int IsPage; // 0 不分页
    }
}
