package com.fenvemex.foundationmobile.amap.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on a map as markers at its start and end, and moves the camera over it.
 */
class RouteOverlay {
    private AMap mAMap;
    private LatLng startPoint;
    private LatLng endPoint;
    private List<Marker> markers = new ArrayList<>();

    RouteOverlay(AMap aMap, LatLonPoint start, LatLonPoint end) {
        mAMap = aMap;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * Adds the start and end markers; a second call first removes those of the first.
     */
    public void addToMap() {
        removeFromMap();
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Centres the camera between start and end, at the zoom where their larger span in degrees
     * fills about two 256-pixel tiles (17 at most).
     */
    public void zoomToSpan() {
        LatLng centre = new LatLng((startPoint.latitude + endPoint.latitude) / 2, (startPoint.longitude + endPoint.longitude) / 2);
        double span = Math.max(Math.abs(startPoint.latitude - endPoint.latitude), Math.abs(startPoint.longitude - endPoint.longitude));
        float zoom = span <= 0 ? 17 : (float) Math.min(17, Math.log(720 / span) / Math.log(2));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, zoom));
    }
}
