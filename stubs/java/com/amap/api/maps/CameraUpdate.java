/*
 * Stand-in for AMap 3D map's com.amap.api.maps.CameraUpdate (the map engine is native Android code
 * that cannot run on a JVM): a new camera target and/or zoom level (NaN: unchanged).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
