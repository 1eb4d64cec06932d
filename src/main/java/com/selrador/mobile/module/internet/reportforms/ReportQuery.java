/*
 * Response shape for running one report query, where the result bean holds either HTML or tabular
 * data. Tabular data comes as field descriptions plus rows, each row a map from string keys to
 * string values.
 */
package com.selrador.mobile.module.internet.reportforms;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryResult;

import java.util.List;
import java.util.Map;

public class ReportQuery {
    public static class Response extends BaseBeanResponse {
        public  ReportQueryBean Result;
        /**
         * The paging counters sit on the response itself, not inside ReportQueryBean.
         */
        public int TotalPage;
        public int TotalRow;
        public int PageSize;
        public int CurrentPage;
    }

    public static class ReportQueryBean{
        public int DataType; // 0表格数据 1二进制数据
        public String HtmlData;
        public List<OADocumentExecQueryResult.FiledsBean> Fileds;
        public List<Map<String,String>> QueryData;
        public String QueryName;
    }
}
