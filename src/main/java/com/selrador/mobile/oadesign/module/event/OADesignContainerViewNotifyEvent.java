/*
 * Pairs a String eventTag with a notify flag.
 */
package com.selrador.mobile.oadesign.module.event;

public class OADesignContainerViewNotifyEvent {
    public String eventTag;
    public boolean notify;

    public OADesignContainerViewNotifyEvent(String eventTag, boolean notify) {
        this.eventTag = eventTag;
        this.notify = notify;
    }
}
