// Stand-in for the AMap map SDK (not served by any registry): a marker kept by its map.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private Object object;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public void showInfoWindow() { infoWindowShown = true; }

    public void remove() {
        owner.remove(this);
    }
}
