/*
 * Carries only a frgTag, which is set by the constructor.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewRefreshValueEvent {
    public String frgTag;

    public ColumnViewRefreshValueEvent(String frgTag) {
        this.frgTag = frgTag;
    }
}
