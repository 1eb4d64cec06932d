/*
 * Menu entry pairing a query ID with its menu text.
 */
package com.selrador.mobile.bean.dynamic;

public class LinkObject{

    public int QueryID;
    public String MenuText;
}
