/*
 * Stand-in for AMap search's com.amap.api.services.busline.BusStationItem (the AMap search SDK needs
 * AMap's servers): a station of a computed bus route, named as in metro.json.
 */
package com.amap.api.services.busline;

import java.io.Serializable;

public class BusStationItem implements Serializable {
    private final String busStationName;

    public BusStationItem(String busStationName) {
        this.busStationName = busStationName;
    }

    public String getBusStationName() {
        return busStationName;
    }
}
