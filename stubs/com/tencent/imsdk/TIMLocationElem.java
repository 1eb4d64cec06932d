// Stand-in for the Tencent IM SDK (not served by any registry): a location part.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private double longitude;
    private double latitude;
    private String desc = "";

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }
}
