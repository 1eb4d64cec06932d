/*
 * Serializable push message record whose text fields start as empty strings and whose two flags
 * start false, so unset text reads as empty rather than null.
 */
package com.selrador.mobile.zoo.spdmessage.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {
    // Short field names are matched by name when deserializing
    public String A;
    public long B;
    public int C;
    public int D;
    public long E;
    public int F;
    public int G;
    public long ID;
    public int P;
    public int S;
    public int T;
    public int unReadNumber;
    public String name = "";
    public String content = "";
    public String companyUrl = "";
    public boolean fag = false;
    public boolean isRefresh = false;
}
