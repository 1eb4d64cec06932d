/*
 * Serializable count holder with a groupName; there is no custom constructor, so the fields are
 * set directly.
 */
package com.selrador.mobile.module.event;

import java.io.Serializable;

public class TargetProgressPlanCountEvent implements Serializable {
    public long eventTag;
    public int count;
    public String groupName;


}
