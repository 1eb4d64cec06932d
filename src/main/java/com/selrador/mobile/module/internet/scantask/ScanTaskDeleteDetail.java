/*
 * Request naming one scan task detail line by DocEntry and LineNum. The no-argument constructor
 * leaves both at zero until set, and the response adds nothing to the base.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskDeleteDetail {
    public static class  Request {
        public long DocEntry;
        public int LineNum;

        public Request(){

        }

        public Request(long docentry,int linenum){
            DocEntry = docentry;
            LineNum = linenum;
        }
    }

    public static class Response extends BaseBeanResponse{

    }
}
