/*
 * Stand-in for AMap location's com.amap.api.location.AMapLocation (AMap's location SDK needs AMap's
 * servers): an Android fix, with the city, city code and place name of the nearest place of the
 * search stand-in's data, or an error code (12: no location permission, 13: no fix).
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

public class AMapLocation extends Location {
    static final int NO_PERMISSION = 12;
    static final int NO_FIX = 13;
    /** A city counts as the fix's city when one of its places is this near. */
    private static final float CITY_RANGE = 50000;

    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private String cityCode = "";
    private String poiName = "";

    AMapLocation(Location fix) {
        super(fix);
        PlaceData.Place place = PlaceData.nearest(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), CITY_RANGE);
        if (place != null) {
            city = place.city;
            cityCode = place.cityCode;
            poiName = place.name;
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a GPS fix, 6 for a network fix. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 6;
    }

    /** The full name, e.g. "上海市"; empty far from every place. */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPoiName() {
        return poiName;
    }
}
