/*
 * Request setting both quantities on one scan task detail line addressed by DocEntry and LineNum;
 * the response adds no fields.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskUpdataDetailQty {
    public static class Request{
        public long DocEntry;

        public int LineNum ;
        public float Qty1;
        public float Qty2;
    }
    public static class Response extends BaseBeanResponse{

    }
}
