/*
 * Serializable result of one location fix: area names, address, coordinates, area-of-interest
 * name, a success code and an event tag. The two-argument constructor sets only the code and tag,
 * leaving strings null and coordinates 0.0. None of the constructors sets cityCode, street or
 * country.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public String province;//省份
    public String city;//城市
    public String district;//区县
    public String cityCode; //城市代码
    public String address;//地址
    public double lat;//纬度
    public double lng;//经度
    public String street;//街道
    public String country;//国家
    public String aoiName;

    /**
     * 定位返回结果
     */
    public int isSuccess;
/**
 * 定位次数标识
 */
    public long eventTag;

    public LocationInfo(int isSuccess, String province, String city, String district,
                        String address, double lat, double lng, String aoiName,long eventTag){
        this.isSuccess = isSuccess;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.aoiName = aoiName;
        this.eventTag = eventTag;
    }

    public LocationInfo(int isSuccess, long eventTag) {
        this.isSuccess = isSuccess;
        this.eventTag = eventTag;
    }


    public LocationInfo() {

    }
}
