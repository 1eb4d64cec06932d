/*
 * A discussion group summary: group code, name and member count.
 */
package com.selrador.mobile.bean.others;

public class DisscussGroupItem {
    public int GroupCode;
    public String Name;
    public int UserCount;

    public DisscussGroupItem() {
    }

}
