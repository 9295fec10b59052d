/*
 * Stand-in for AMap 3D map's com.amap.api.maps.AMapUtils (the map engine is native Android code that
 * cannot run on a JVM): the great-circle distance between two points.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

public class AMapUtils {

    /** Metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return PlaceData.distance(new LatLonPoint(a.latitude, a.longitude), new LatLonPoint(b.latitude, b.longitude));
    }
}
