// Stand-in for the AMap 2D map SDK (not served by any registry): a marker image (a bitmap, a resource
// id or a default-marker hue), kept for whoever reads the marker back; nothing is drawn.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
