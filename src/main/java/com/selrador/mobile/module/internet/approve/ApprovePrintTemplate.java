/*
 * Returns a list of print templates offered for an approval document, each giving a report ID, a
 * report name and a PDF preview flag, on top of the base response fields.
 */
package com.selrador.mobile.module.internet.approve;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ApprovePrintTemplate {

    public static class Response extends BaseBeanResponse {
        public List<PrintItem> Result;
    }

    public static class PrintItem {

        /**
         * 是否用pdf预览？ 0，否 ； 1，是
         */
        public int PdfPreview;
        /*报表ID*/
        public long ReportID;
        /*打印报表名称*/
        public String ReportName;
    }

}
