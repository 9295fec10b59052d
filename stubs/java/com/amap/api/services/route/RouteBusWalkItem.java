/*
 * Stand-in for AMap search's com.amap.api.services.route.RouteBusWalkItem (the AMap search SDK needs
 * AMap's servers): the walk of a transit step, in whole metres, and its time in seconds.
 */
package com.amap.api.services.route;

import java.io.Serializable;

public class RouteBusWalkItem implements Serializable {
    private final int distance;
    private final long duration;

    RouteBusWalkItem(int distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
