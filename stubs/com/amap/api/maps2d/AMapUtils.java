// Stand-in for the AMap 2D map SDK (not served by any registry): distance between two points.
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Straight-line (great-circle) distance in metres. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        float[] result = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result);
        return result[0];
    }
}
