/*
 * Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptor (the map engine is native
 * Android code that cannot run on a JVM): a marker icon. The stand-in draws no map, so an icon
 * carries nothing.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
