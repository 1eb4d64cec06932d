/*
 * Request for one detail line's log with a SearchText. The response bean extends ScanTaskDetail,
 * keeps all its header and item fields, and adds a Dscription field.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskDetailLog {
    public static class Response extends BaseBeanResponse {
        public ScanTaskDetailLogBean Result;
    }

    public static class Request {
        public long DocEntry;
        public int LineNum;
        public String SearchText;
    }

    public static class ScanTaskDetailLogBean extends ScanTaskDetailList.ScanTaskDetail {
        public String Dscription;
    }
}
