package com.fenvemex.peanutwifimodel;

/**
 * The station chosen for an arrival alert, handed to the line-map page.
 */
public class CheckedMetro {
    private String stationName;
    private String cityName;

    public CheckedMetro(String stationName, String cityName) {
        this.stationName = stationName;
        this.cityName = cityName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCityName() {
        return cityName;
    }
}
