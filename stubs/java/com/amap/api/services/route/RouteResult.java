/*
 * Stand-in for AMap search's com.amap.api.services.route.RouteResult (the AMap search SDK needs
 * AMap's servers): a route search's start and end. Parcelable for intents (and not
 * Serializable, which would make Intent.putExtra ambiguous).
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public abstract class RouteResult implements Parcelable {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;

    RouteResult(RouteSearch.FromAndTo fromAndTo) {
        startPos = fromAndTo.from;
        targetPos = fromAndTo.to;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    /** The start and end as RouteResult.writeToParcel wrote them. */
    static RouteSearch.FromAndTo readFromAndTo(Parcel in) {
        return new RouteSearch.FromAndTo((LatLonPoint) in.readParcelable(LatLonPoint.class.getClassLoader()),
                (LatLonPoint) in.readParcelable(LatLonPoint.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startPos, flags);
        dest.writeParcelable(targetPos, flags);
    }
}
