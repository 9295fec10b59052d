/*
 * Stand-in for AMap search's com.amap.api.services.core.PoiItem (the AMap search SDK needs AMap's
 * servers): one place found by the POI search or the reverse geocoding over PlaceData.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String cityName;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String cityName, LatLonPoint latLonPoint) {
        this.title = title;
        this.cityName = cityName;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
