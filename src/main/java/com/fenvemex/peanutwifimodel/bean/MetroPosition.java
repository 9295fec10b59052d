package com.fenvemex.peanutwifimodel.bean;

/**
 * Where the user is, for the line-map page: city, its map code and the station ("" if none).
 */
public class MetroPosition {
    private String cityName;
    private int adCode;
    private String stationName;

    public MetroPosition(String cityName, int adCode, String stationName) {
        this.cityName = cityName;
        this.adCode = adCode;
        this.stationName = stationName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getAdCode() {
        return adCode;
    }

    public String getStationName() {
        return stationName;
    }
}
