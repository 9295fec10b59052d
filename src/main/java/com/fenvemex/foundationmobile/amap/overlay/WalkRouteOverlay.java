package com.fenvemex.foundationmobile.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * 步行路线图层: the walk from start to target on the map.
 */
public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(aMap, start, target);
    }
}
