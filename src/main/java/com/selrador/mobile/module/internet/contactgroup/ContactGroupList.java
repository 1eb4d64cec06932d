/*
 * Models a response listing groups, where each Bean has an int Code, a Name and Items, and each
 * Item pairs an int ObjType with an int ObjValue.
 */
package com.selrador.mobile.module.internet.contactgroup;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class ContactGroupList {
    public static class Response extends BaseBeanResponse {
        public List<Bean> Result;
    }
    public static class Bean implements Serializable {
        public int Code;
        public String Name;
        public List<Item> Items;
    }
    public static class Item implements Serializable {
        public int ObjType;
        public int ObjValue;
    }
}
