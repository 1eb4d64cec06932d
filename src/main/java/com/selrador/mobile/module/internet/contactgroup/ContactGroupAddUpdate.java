/*
 * Defines a request with a long Code, a Name and a list of typed object entries, plus a response
 * whose long Result sits on BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.contactgroup;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class ContactGroupAddUpdate {
    public static class Request{
        public long Code;
        public String Name;
        public List<Items> Items;
    }
    public static class Items implements Serializable {
        public int ObjType;
        public long ObjValue;
    }
    public static class Response extends BaseBeanResponse {
        public long Result;
    }
}
