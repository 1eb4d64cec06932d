// Stand-in for the AMap location SDK (not served by any registry): answers from the fix the
// system's LocationManager has been given (last known GPS / network / passive location), with the
// address looked up in the stand-in's own place table. Error 12 without location permission,
// 13 when no fix is known.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation result = currentLocation();
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(result);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Reads only the newest last-known fix from the GPS, network and passive providers and asks
     * for no new one, unlike AMap's client, which runs its own positioning; if the system has
     * stored no fix, the result is error 13.
     */
    private AMapLocation currentLocation() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(12, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                } catch (RuntimeException ignored) {
                    // provider missing or not allowed
                }
            }
        }
        if (best == null) {
            return failure(13, "定位失败，没有可用的定位信息");
        }
        AMapLocation location = new AMapLocation(best);
        location.setErrorCode(0);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? 1 : 5);
        if (option.needAddress) {
            // Address fields come from the stub's own place table, using the nearest place within
            // 20 km, not from AMap's address lookup.
            Places.Place place = Places.nearest(best.getLatitude(), best.getLongitude(), 20000);
            if (place != null) {
                location.setCountry("中国");
                location.setProvince(place.province);
                location.setCity(place.city);
                location.setCityCode(place.cityCode);
                location.setAdCode(place.adCode);
                location.setDistrict(place.district);
                if (Places.distance(place, best.getLatitude(), best.getLongitude()) <= 1000) {
                    location.setStreet(place.street);
                    location.setAoiName(place.name);
                    location.setPoiName(place.name);
                }
                location.setAddress(place.province + (place.province.equals(place.city) ? "" : place.city)
                        + place.district + location.getStreet() + location.getAoiName());
            }
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
