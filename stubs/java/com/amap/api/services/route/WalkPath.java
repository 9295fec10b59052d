/*
 * Stand-in for AMap search's com.amap.api.services.route.WalkPath (the AMap search SDK needs AMap's
 * servers): a walk along the straight line between two points, at walking speed.
 */
package com.amap.api.services.route;

import android.os.Parcel;

public class WalkPath extends Path {

    WalkPath(float distance, long duration) {
        super(distance, duration);
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel in) {
            return new WalkPath(in.readFloat(), in.readLong());
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}
