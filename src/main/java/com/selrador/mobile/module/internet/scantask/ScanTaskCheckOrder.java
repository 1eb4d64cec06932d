/*
 * Request for checking a barcode against a scan task line. The result holds a DocEntry, a Scaned
 * value and a list of the task's ScanTaskDetailItem entries.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class ScanTaskCheckOrder {
    public static class Request {
        public long DocEntry;
        public String BarCode;
        public int LineNum;
    }

    public static class Response extends BaseBeanResponse{
        public ResultBean Result;

    }
    public static class ResultBean {
        public int DocEntry;
        public int Scaned;
        public List<ScanTaskDetailList.ScanTaskDetailItem> Items;
    }
}
