/*
 * Holds one step of a bus route scheme: a numeric type plus separate slots for a walking segment,
 * a bus line, a railway segment and a taxi leg. It has only plain getters and setters with no
 * checks, so any mix of slots can be filled and unset ones stay null. The type values are not
 * defined here, so code that reads a step must use the same numbers as the code that builds it to
 * know which slot holds data.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;

/**
 * 公交路线详情
 */

public class SchemeBusStep {
    /**
     * Step type number, stored as given; it is 0 until setPtahType is called.
     */
    private int ptahType;
    private RouteBusWalkItem routeBusWalkItem;
    private RouteBusLineItem routeBusLineItem;
    private RouteRailwayItem routeRailwayItem;
    private TaxiItem taxiItem;

    public int getPtahType() {
        return ptahType;
    }

    public void setPtahType(int ptahType) {
        this.ptahType = ptahType;
    }

    public RouteBusWalkItem getRouteBusWalkItem() {
        return routeBusWalkItem;
    }

    public void setRouteBusWalkItem(RouteBusWalkItem routeBusWalkItem) {
        this.routeBusWalkItem = routeBusWalkItem;
    }

    public RouteBusLineItem getRouteBusLineItem() {
        return routeBusLineItem;
    }

    public void setRouteBusLineItem(RouteBusLineItem routeBusLineItem) {
        this.routeBusLineItem = routeBusLineItem;
    }

    public RouteRailwayItem getRouteRailwayItem() {
        return routeRailwayItem;
    }

    public void setRouteRailwayItem(RouteRailwayItem routeRailwayItem) {
        this.routeRailwayItem = routeRailwayItem;
    }

    public TaxiItem getTaxiItem() {
        return taxiItem;
    }

    public void setTaxiItem(TaxiItem taxiItem) {
        this.taxiItem = taxiItem;
    }
}
