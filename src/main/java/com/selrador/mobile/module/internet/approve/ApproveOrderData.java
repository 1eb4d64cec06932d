/*
 * Describes approval order data that comes back either as JSON data or as an HTML page, chosen by
 * DataType.
 */
package com.selrador.mobile.module.internet.approve;

public class ApproveOrderData {
    public static class Response {
        public ApproveData Result;
    }

    public static class ApproveData {
        /**
         * 0: Json ，1:Html
         */
        public int DataType; //0: Json ，1:Html
        public String Html;
        /**
         * This field is left untyped as Object, so callers must inspect or convert it themselves
         * before use.
         */
        public Object OrderData;
    }
}
