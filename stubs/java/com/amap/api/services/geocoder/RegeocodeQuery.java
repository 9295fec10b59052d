/*
 * Stand-in for AMap search's com.amap.api.services.geocoder.RegeocodeQuery (the AMap search SDK needs
 * AMap's servers): a point to name, the radius in metres for the places around it, and the
 * coordinate type (GeocodeSearch.AMAP).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
