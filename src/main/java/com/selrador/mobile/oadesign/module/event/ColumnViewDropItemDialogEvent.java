/*
 * Carries the outcome of a drop-item dialog as four public fields. The single constructor sets all
 * four, and they stay writable afterwards.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewDropItemDialogEvent {
    public long eventTag;
    public boolean isSingle;
    public String descFieldResult;
    public String valueFieldResult;

    /**
     * isSingle travels alongside the desc and value strings, so a receiver can tell how those
     * strings were produced.
     */
    public ColumnViewDropItemDialogEvent(long eventTag, boolean isSingle, String descFieldResult, String valueFieldResult) {
        this.eventTag = eventTag;
        this.isSingle = isSingle;
        this.descFieldResult = descFieldResult;
        this.valueFieldResult = valueFieldResult;
    }
}
