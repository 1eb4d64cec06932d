/*
 * Response model for a document check: Result is a list of messages, each paired with an integer
 * UserChoose flag.
 */
package com.selrador.mobile.oadesign.module.internet.document;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OADocumentCheck {


    public OADocumentCheck() {
    }

    //Response对象
    public static class Response extends BaseBeanResponse {
        public List<CheckResult> Result;//Result字段的结果
    }

    public class CheckResult {
        public String Msg;
        public int UserChoose;
    }
}
