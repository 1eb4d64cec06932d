// Stand-in for the AMap search SDK (not served by any registry): one geocoding match.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class GeocodeAddress {
    private final Places.Place place;

    GeocodeAddress(Places.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() { return new LatLonPoint(place.lat, place.lng); }
    public String getFormatAddress() { return place.formatAddress(); }
    public String getAdcode() { return place.adCode; }
    public String getProvince() { return place.province; }
    public String getCity() { return place.city; }
    public String getDistrict() { return place.district; }
}
