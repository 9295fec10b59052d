/*
 * Stand-in for AMap search's com.amap.api.services.route.RouteBusLineItem (the AMap search SDK needs
 * AMap's servers): the ride of a transit step on one metro line of metro.json, named
 * "<line>(<terminal>-<terminal it heads to>)", of type "地铁线路", with its first and last trains.
 */
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RouteBusLineItem implements Serializable {
    private final String busLineName;
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final List<BusStationItem> passStations;
    private final long duration;
    private final Date firstBusTime;
    private final Date lastBusTime;

    RouteBusLineItem(String busLineName, BusStationItem departureBusStation, BusStationItem arrivalBusStation,
                     List<BusStationItem> passStations, long duration, Date firstBusTime, Date lastBusTime) {
        this.busLineName = busLineName;
        this.departureBusStation = departureBusStation;
        this.arrivalBusStation = arrivalBusStation;
        this.passStations = passStations;
        this.duration = duration;
        this.firstBusTime = firstBusTime;
        this.lastBusTime = lastBusTime;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return "地铁线路";
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    /** The stations passed between departure and arrival. */
    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public Date getFirstBusTime() {
        return firstBusTime;
    }

    public Date getLastBusTime() {
        return lastBusTime;
    }
}
