// Stand-in for the AMap search SDK (not served by any registry): geocoding answered from the
// stand-in's own place table (a place matches when its name, street or full address and the query
// contain one another), delivered on the main thread with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        if (!name.isEmpty()) {
            for (Places.Place p : Places.ALL) {
                if (!Places.inCity(p, query.getCity())) continue;
                String full = p.formatAddress();
                if (name.contains(p.name) || p.name.contains(name) || full.contains(name) || name.contains(p.street) && !p.street.isEmpty()) {
                    found.add(new GeocodeAddress(p));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, found), 1000);
            }
        });
    }
}
