/*
 * Request locating one entry by task DocEntry, its own LineNum and the ParentLineNum of its detail
 * line.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskDeleteDetailLog {
    public static class  Request {
        public long DocEntry;
        public int LineNum;
        public int ParentLineNum;
    }

    public static class Response extends BaseBeanResponse{

    }
}
