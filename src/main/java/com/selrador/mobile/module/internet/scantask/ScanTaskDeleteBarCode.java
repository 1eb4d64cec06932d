/*
 * Request naming a barcode by task DocEntry and LineNum. The response's ResultBean holds a task,
 * line and barcode with two quantities, a scan user ID and the scan date as a string.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 删除条码
 */
public class ScanTaskDeleteBarCode {
    public static class  Request {
        public long DocEntry;
        public int LineNum;
        public String BarCode;
    }

    public static class Response extends BaseBeanResponse{
        public ResultBean Result;
    }

    public static class ResultBean{
        public int DocEntry;
        public int LineNum;
        public String BarCode;
        public float Qty1;
        public float Qty2;
        public long ScanUser;
        public String ScanDate;
    }
}
