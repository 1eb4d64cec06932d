// Stand-in for the AMap 2D map SDK (not served by any registry): where the map camera looks.
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
