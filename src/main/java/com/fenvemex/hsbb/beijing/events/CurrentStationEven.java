/*
 * Event carrying the current station name, subway line name and an info code; EMPTY_INFOCODE names
 * the value zero for that code.
 */
package com.fenvemex.hsbb.beijing.events;

public class CurrentStationEven {

    public static int EMPTY_INFOCODE = 0;

    public String mStation;      // 当前站名称
    public String lineName;     // 当前地铁线名称
    public int infoCode;


    public CurrentStationEven(String station, String lineName, int infoCode) {
        this.mStation = station;
        this.lineName = lineName;
        this.infoCode = infoCode;
    }

}
