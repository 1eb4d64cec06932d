/*
 * Request changing a calendar entry's dates by DocEntry. StartDate and EndDate are plain strings,
 * and the response adds no fields.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ModifyDate {
    public static class Response extends BaseBeanResponse {

    }

    public static class Request {
        public long DocEntry;
        public String StartDate;
        public String EndDate; //	String	结束日期	EndDate如果是空则设置以StartDate为准（用于拖拽修改），否则EndDate将被更改
    }
}
