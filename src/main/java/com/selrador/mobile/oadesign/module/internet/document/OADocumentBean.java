/*
 * Generic document call model: the request is a name/value pair, and the response's Result is
 * untyped, left as Object.
 */
package com.selrador.mobile.oadesign.module.internet.document;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OADocumentBean {
    public OADocumentBean() {
    }

    //Response对象
    public static class Response extends BaseBeanResponse {
        public Object Result;//Result字段的结果
    }


    public static class Request {
        public String Name;
        public String Value;
    }
}
