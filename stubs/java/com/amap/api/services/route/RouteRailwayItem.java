/*
 * Stand-in for AMap search's com.amap.api.services.route.RouteRailwayItem (the AMap search SDK needs
 * AMap's servers): an intercity train ride. The data holds no such trains, so computed routes have
 * none; the details screen still reads these members.
 */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class RouteRailwayItem implements Serializable {
    private String time;
    private String name;
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;
    private List<RailwayStationItem> viastops;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public List<RailwayStationItem> getViastops() {
        return viastops;
    }
}
