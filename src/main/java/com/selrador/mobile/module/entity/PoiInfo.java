/*
 * A place result stored as province, city, city code, area name, snippet, title and full address,
 * plus the coordinates as an AMap LatLonPoint; the constructor fills all eight fields.
 */
package com.selrador.mobile.module.entity;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class PoiInfo implements Serializable {

    public String provinceName;
    public String cityName;
    public String cityCode;
    public String adName;
    public String snippet;
    public String title;
    public String detailedAddress;
    public LatLonPoint latLonPoint;

    /**
     * The LatLonPoint is stored as the same object the caller passed, not a copy, so later changes
     * to that object are seen through this PoiInfo.
     */
    public PoiInfo(String provinceName, String cityName, String cityCode
            , String adName, String snippet, String title, String detailedAddress
            , LatLonPoint latLonPoint) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
        this.snippet = snippet;
        this.title = title;
        this.detailedAddress = detailedAddress;
        this.latLonPoint = latLonPoint;
    }
}
