// Stand-in for the AMap search SDK (not served by any registry): one place found by a POI search.
package com.amap.api.services.core;

public class PoiItem {
    private final Places.Place place;

    public PoiItem(Places.Place place) {
        this.place = place;
    }

    public String getTitle() { return place.name; }
    public String getSnippet() { return place.street; }
    public String getProvinceName() { return place.province; }
    public String getCityName() { return place.city; }
    public String getCityCode() { return place.cityCode; }
    public String getAdName() { return place.district; }
    public String getTypeDes() { return place.type; }
    public LatLonPoint getLatLonPoint() { return new LatLonPoint(place.lat, place.lng); }
}
