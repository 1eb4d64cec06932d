/*
 * Returns text input as resultStr, keyed by a String eventTag; the no-argument constructor leaves
 * both null.
 */
package com.selrador.mobile.module.event;

public class CommonInputEvent {
    public String eventTag;
    public String resultStr;

    public CommonInputEvent() {
    }

    public CommonInputEvent(String eventTag, String resultStr) {
        this.eventTag = eventTag;
        this.resultStr = resultStr;
    }
}
