/*
 * Stand-in for AMap search's com.amap.api.services.route.Path (the AMap search SDK needs AMap's
 * servers): a computed path's length in metres and time in seconds. Parcelable for intents (and not
 * Serializable, which would make Intent.putExtra ambiguous).
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Path implements Parcelable {
    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }
}
