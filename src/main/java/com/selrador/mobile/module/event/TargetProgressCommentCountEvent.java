/*
 * Serializable count update for comments, holding the group, child and comment positions of the
 * item it applies to.
 */
package com.selrador.mobile.module.event;

import java.io.Serializable;

public class TargetProgressCommentCountEvent implements Serializable {
    public long eventTag;
    public int count;
    public int childPosition;
    public int groupPosition;
    /**
     * No constructor sets this, so it stays 0 unless assigned directly.
     */
    public int commentPosition;

    public TargetProgressCommentCountEvent() {

    }

    public TargetProgressCommentCountEvent(long eventTag, int count) {
        this.eventTag = eventTag;
        this.count = count;
    }

    /**
     * Positions come before count, child before group: new TargetProgressCommentCountEvent(tag, 2,
     * 1, 5) sets childPosition 2, groupPosition 1 and count 5.
     */
    public TargetProgressCommentCountEvent(long eventTag, int childPosition, int groupPosition, int count) {
        this.eventTag = eventTag;
        this.childPosition = childPosition;
        this.groupPosition = groupPosition;
        this.count = count;
    }

}
