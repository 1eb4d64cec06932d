/*
 * Serializable count update for reports, holding the group and child positions it applies to.
 */
package com.selrador.mobile.module.event;

import java.io.Serializable;

public class TargetProgressReportCountEvent implements Serializable {
    public long eventTag;
    public int count;
    public int childPosition;
    public int groupPosition;

    public TargetProgressReportCountEvent() {

    }

    public TargetProgressReportCountEvent(long eventTag, int count) {
        this.eventTag = eventTag;
        this.count = count;
    }

    /**
     * Argument order is child position, group position, then count; the two-argument form leaves
     * both positions at 0.
     */
    public TargetProgressReportCountEvent(long eventTag, int childPosition, int groupPosition, int count) {
        this.eventTag = eventTag;
        this.childPosition = childPosition;
        this.groupPosition = groupPosition;
        this.count = count;
    }

}
