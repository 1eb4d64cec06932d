// Stand-in for the AMap 2D map SDK (not served by any registry): map control switches, kept only.
package com.amap.api.maps2d;

public final class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
}
