/*
 * A server reply extending PacketBase with command type, encryption and paging fields, a string
 * result and an invocation GUID.
 */
package com.selrador.mobile.bean.others;

public class DefaultReturnHasResult extends PacketBase {
    public int CommandType;
    public boolean Encryption;
    public boolean IsPage;
    public int CurrentPage;
    public int PageSize;
    public String Result;
    public String InvokeGUID;
}
