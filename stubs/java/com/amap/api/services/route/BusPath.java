/*
 * Stand-in for AMap search's com.amap.api.services.route.BusPath (the AMap search SDK needs AMap's
 * servers): one transit path computed over the metro lines: its steps, walking length and fare.
 */
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path {
    private final float walkDistance;
    private final float cost;
    private final List<BusStep> steps;

    BusPath(float distance, long duration, float walkDistance, float cost, List<BusStep> steps) {
        super(distance, duration);
        this.walkDistance = walkDistance;
        this.cost = cost;
        this.steps = steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    /** Fare in yuan. */
    public float getCost() {
        return cost;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(walkDistance);
        dest.writeFloat(cost);
        dest.writeSerializable(new ArrayList<>(steps));
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        @SuppressWarnings("unchecked")
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in.readFloat(), in.readLong(), in.readFloat(), in.readFloat(),
                    (List<BusStep>) in.readSerializable());
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
