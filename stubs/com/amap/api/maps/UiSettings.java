// Stand-in for the AMap map SDK (not served by any registry): map control switches, kept only.
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled;
    boolean scaleControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
}
