/*
 * Stand-in for AMap 3D map's com.amap.api.maps.model.MarkerOptions (the map engine is native Android
 * code that cannot run on a JVM): a marker's position, title and snippet. The stand-in draws no map,
 * so the icon and anchor are not kept.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
