// Stand-in for the AMap 2D map SDK (not served by any registry): the map's state without a renderer.
// It keeps markers, lines, camera and the my-location fix that its LocationSource gives it, and
// tells the camera listener as the real map does.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908722, 116.397499), 10);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            boolean first = myLocation == null;
            myLocation = location;
            if (first && myLocationType == LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
    };

    /** Called by MapView.onDestroy. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (locationSource != null && sourceActive) locationSource.deactivate();
        sourceActive = false;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && sourceActive) locationSource.deactivate();
        sourceActive = false;
        locationSource = source;
        activateSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else if (locationSource != null && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    private void activateSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(locationListener);
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * The style is only stored, and nothing reads it back; this stub draws no my-location dot,
     * unlike the AMap SDK, which draws the position with this icon and these colours.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Adds every marker; with moveToCenter the camera goes to the middle of their positions. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double lat = 0, lng = 0;
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            added.add(m);
            if (m.getPosition() != null) {
                lat += m.getPosition().latitude;
                lng += m.getPosition().longitude;
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat / added.size(), lng / added.size())));
        }
        return added;
    }


    /**
     * Only keeps the options and returns nothing, whereas the AMap SDK draws the line and returns
     * a Polyline handle for it.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(target, zoom);
        final CameraPosition now = camera;
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(now);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null && now == camera) cameraChangeListener.onCameraChangeFinish(now);
            }
        });
    }

    /**
     * Moves at once, exactly like moveCamera, with no animation; the AMap SDK's animateCamera
     * moves the camera gradually instead.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The listener is only stored: nothing in this stub ever calls onMarkerClick, whereas the AMap
     * SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }


    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }
}
