/*
 * A serializable workbench tile made of a caption, a code, a count and two link values.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class WorkBenchData implements Serializable{
    private static final long serialVersionUID = 1L;
    public String Caption;
    public int Code;
    public int Count;
    public int LinkObj;
    public int LinkType;
    
    /**
     * The constructor sets all five fields. The no-argument one leaves them at null or 0.
     */
    public WorkBenchData(String Caption, int Code, int Count, int LinkObj, int LinkType) {
        super();
        this.Caption = Caption;
        this.Code = Code;
        this.Count = Count;
        this.LinkObj = LinkObj;
        this.LinkType = LinkType;
    }
    public WorkBenchData() {
        super();
    }
    
}
