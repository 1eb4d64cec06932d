/*
 * Reports a location lookup result: the LocationInfo, whether permission was granted, and the
 * requesting eventTag.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.entity.LocationInfo;

import java.io.Serializable;

/**
 * Serializing an instance also needs LocationInfo to be serializable, or the field to be null.
 */
public class LocationUtilEvent implements Serializable {

    public LocationInfo locationInfo;
    public boolean isHavePermission;
    public long eventTag;

    public LocationUtilEvent(  LocationInfo locationInfo, boolean isHavePermission, long eventTag) {
        this.locationInfo = locationInfo;
        this.isHavePermission = isHavePermission;
        this.eventTag = eventTag;
    }
}
