/*
 * Stand-in for AMap search's com.amap.api.services.route.BusStep (the AMap search SDK needs AMap's
 * servers): a walk followed by a ride on a line (none in a path's last step, which only walks to the
 * end). The data holds no intercity trains, so a step never has a railway.
 */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class BusStep implements Serializable {
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return null;
    }
}
