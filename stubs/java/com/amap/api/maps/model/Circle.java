/*
 * Stand-in for AMap 3D map's com.amap.api.maps.model.Circle (the map engine is native Android code
 * that cannot run on a JVM): a circle on the map, kept by its AMap until cleared. The stand-in draws
 * no map, so it carries nothing.
 */
package com.amap.api.maps.model;

public class Circle {

    /** Made by AMap.addCircle. */
    public Circle() {
    }
}
