// Stand-in for the AMap location SDK (not served by any registry): receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
