// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a location message body.
package com.alibaba.mobileim.conversation;

public class YWGeoMessageBody extends YWMessageBody {
    private final double latitude;
    private final double longitude;
    private final String address;

    public YWGeoMessageBody(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.content = latitude + "," + longitude;
        this.summary = "[位置]";
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAddress() { return address; }
}
