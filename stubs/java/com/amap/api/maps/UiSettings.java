/*
 * Stand-in for AMap 3D map's com.amap.api.maps.UiSettings (the map engine is native Android code that
 * cannot run on a JVM): the map's own controls. The stand-in draws none, so there is nothing to set.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
