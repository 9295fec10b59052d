/*
 * Stand-in for AMap search's com.amap.api.services.route.RouteSearch (the AMap search SDK needs AMap's
 * servers): walk routes along the straight line at walking speed, and transit routes computed by
 * BusRoutes over the metro lines of metro.json. Answers reach the listener on the main thread with
 * code 1000; no route gives an empty path list.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * mode: 0 fastest, 2 fewest transfers, 3 least walking, 4 comfortable (fewest transfers, then
     * least walking), 5 no subway; city as "上海", "上海市" or an adcode (empty for all).
     */
    public static class BusRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final String city;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                List<BusPath> paths = BusRoutes.paths(query.fromAndTo.from, query.fromAndTo.to, query.mode, query.city);
                listener.onBusRouteSearched(new BusRouteResult(query.fromAndTo, paths), 1000);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                float distance = PlaceData.distance(query.fromAndTo.from, query.fromAndTo.to);
                List<WalkPath> paths = Collections.singletonList(new WalkPath(distance, BusRoutes.walkTime(distance)));
                listener.onWalkRouteSearched(new WalkRouteResult(query.fromAndTo, paths), 1000);
            }
        });
    }
}
