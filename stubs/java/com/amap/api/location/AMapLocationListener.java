/*
 * Stand-in for AMap location's com.amap.api.location.AMapLocationListener (AMap's location SDK needs
 * AMap's servers): receives each fix or error of an AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
