// Stand-in for the AMap map SDK (not served by any registry): the app's source of the map's own
// location; the map activates it and is told each fix through the listener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
