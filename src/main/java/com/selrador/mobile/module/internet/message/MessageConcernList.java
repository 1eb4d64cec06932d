/*
 * Request only, with DataPoint, IsGetNew, GroupType and OrderType; no Response type is declared
 * here.
 */
package com.selrador.mobile.module.internet.message;

public class MessageConcernList {

    public static class Request {
        public long DataPoint;
        public int GroupType;
        public int IsGetNew;
        public int OrderType;
    }
}
