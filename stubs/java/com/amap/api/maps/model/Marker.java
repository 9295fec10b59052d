/*
 * Stand-in for AMap 3D map's com.amap.api.maps.model.Marker (the map engine is native Android code
 * that cannot run on a JVM): a marker kept by its AMap, with position, title and snippet; its info
 * window is the view the map's InfoWindowAdapter gives, shown in the map view.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private LatLng position;
    private String title;
    private String snippet;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** The stand-in draws no map, so the icon is not kept. */
    public void setIcon(BitmapDescriptor icon) {
    }

    /** The stand-in draws no map, so the angle is not kept. */
    public void setRotateAngle(float rotate) {
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }
}
