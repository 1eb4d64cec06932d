// Stand-in for the AMap location SDK (not served by any registry): the options the client honours
// (one fix or repeated fixes at an interval, with or without address); the rest are kept only.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean wifiActiveScan = true;
    boolean mockEnable;
    long interval = 2000;
    boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.locationMode = mode; return this; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { this.onceLocation = once; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { this.onceLocationLatest = latest; return this; }
    public AMapLocationClientOption setWifiActiveScan(boolean scan) { this.wifiActiveScan = scan; return this; }
    public AMapLocationClientOption setMockEnable(boolean mock) { this.mockEnable = mock; return this; }
    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { this.locationCacheEnable = enable; return this; }
}
