/*
 * Stand-in for AMap search's com.amap.api.services.route.WalkRouteResult (the AMap search SDK needs
 * AMap's servers): the walking path computed by RouteSearch.
 */
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.List;

public class WalkRouteResult extends RouteResult {
    private final List<WalkPath> paths;

    WalkRouteResult(RouteSearch.FromAndTo fromAndTo, List<WalkPath> paths) {
        super(fromAndTo);
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(paths);
    }

    public static final Creator<WalkRouteResult> CREATOR = new Creator<WalkRouteResult>() {
        @Override
        public WalkRouteResult createFromParcel(Parcel in) {
            return new WalkRouteResult(readFromAndTo(in), in.createTypedArrayList(WalkPath.CREATOR));
        }

        @Override
        public WalkRouteResult[] newArray(int size) {
            return new WalkRouteResult[size];
        }
    };
}
