/*
 * Carries only a frgTag, which is set by the constructor.
 */
package com.selrador.mobile.oadesign.module.event;

public class DetailViewExpressEvent {
    public String frgTag;

    public DetailViewExpressEvent(String frgTag) {
        this.frgTag = frgTag;
    }
}
