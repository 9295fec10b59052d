/*
 * Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptorFactory (the map engine is native
 * Android code that cannot run on a JVM): makes marker icons, which the stand-in does not draw.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
