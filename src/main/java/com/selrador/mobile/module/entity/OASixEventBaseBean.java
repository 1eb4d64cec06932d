/*
 * One event entry with its EventIndex position, a Completed flag, a reminder time string and
 * content.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class OASixEventBaseBean implements Serializable {
    public int EventIndex;
    public int Completed;
    public String RemindTime;
    public String Content;

    public OASixEventBaseBean() {

    }

    /**
     * Completed is not a parameter, so a bean built this way starts with Completed at 0.
     */
    public OASixEventBaseBean(int EventIndex, String Content, String RemindTime) {
        this.Content = Content;
        this.EventIndex = EventIndex;
        this.RemindTime = RemindTime;
    }
}
