/*
 * Carries a content string tagged with the eventTag of the request it answers.
 */
package com.selrador.mobile.module.event;

public class OAMobileMidEvenet {
    public long eventTag;
    public String content;

    public OAMobileMidEvenet(long eventTag, String content) {
        this.eventTag = eventTag;
        this.content = content;
    }
}
