// Stand-in for the AMap search SDK (not served by any registry): reverse-geocoding result type,
// named by the listener interface; the app never starts a reverse lookup.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
