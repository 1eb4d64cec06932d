/*
 * Request for adding a scanned barcode entry under a parent detail line of a scan task, with
 * quantities and conversion factors; the response carries a ScanTaskDetail.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskAddDetailLog {
    public static class Request {
        public long DocEntry; //任务id
        public int ParentLineNum; //父行
        public String BarCode; //条码
        public float Qty1; //数量
        public float Qty2;
        public int Factor1; //基本数量转换系数
        public int Factor2;
    }

    public static class Response extends BaseBeanResponse {
        public ScanTaskDetailList.ScanTaskDetail Result;
    }
}
