/*
 * Models running a query: requests are serializable name/value parameter pairs, and the response
 * carries the query result plus two extra strings, frgTag and fieldName.
 */
package com.selrador.mobile.oadesign.module.internet.document;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class OADocumentExecQueryBean implements Serializable {

    public OADocumentExecQueryBean() {
    }

    //Response对象 retListDate
    public static class Response extends BaseBeanResponse {
        public OADocumentExecQueryResult Result;//Result字段的结果
        public String frgTag;//额外参数
        public String fieldName;//额外参数 赋值字段
    }

    public static class Request implements Serializable {
        public String Name;
        public String Value;


        public Request() {
        }

        /**
         * Builds a parameter in one expression, e.g. new Request("DocNum", "1").
         */
        public Request(String name, String value) {
            Name = name;
            Value = value;
        }
    }
}
