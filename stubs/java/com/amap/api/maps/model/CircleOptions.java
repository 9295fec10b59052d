/*
 * Stand-in for AMap 3D map's com.amap.api.maps.model.CircleOptions (the map engine is native Android
 * code that cannot run on a JVM): a circle's look. The stand-in draws no map, so nothing is kept.
 */
package com.amap.api.maps.model;

public class CircleOptions {

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
