/*
 * Stand-in for AMap search's com.amap.api.services.route.RailwayStationItem (the AMap search SDK needs
 * AMap's servers): a station of an intercity train ride (see RouteRailwayItem: computed routes have
 * none).
 */
package com.amap.api.services.route;

import java.io.Serializable;

public class RailwayStationItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
