/*
 * Reports whether a time result is valid, with its description and value strings, under a String
 * eventTag.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewTimeResultEvent {
    public String eventTag;
    public boolean isValid;
    public String timeResultDesc;
    public String timeResultValue;

    /**
     * Leaves isValid false and all three strings null until they are assigned.
     */
    public ColumnViewTimeResultEvent() {
    }

    public ColumnViewTimeResultEvent(String eventTag, boolean isValid, String timeResultDesc, String timeResultValue) {
        this.eventTag = eventTag;
        this.isValid = isValid;
        this.timeResultDesc = timeResultDesc;
        this.timeResultValue = timeResultValue;
    }
}
