/*
 * Plain holder for the located station, its city and its line, each as a numeric code plus a name,
 * along with a wrank value. The fields are public and have getters but no setters.
 */
package com.fenvemex.connectsdk.bean;

/**
 * The station the device is at (lbs/getgps); also the input of the next-station lookups.
 */
public class LocationInfo {
    public int infocode;
    public String infoname;
    public int citycode;
    public String cityname;
    public int linecode;
    public String linename;
    public int wrank;

    /**
     * Leaves every code at 0 and every name null until the public fields are assigned.
     */
    public LocationInfo() {
    }

    public int getInfocode() {
        return infocode;
    }

    public String getInfoname() {
        return infoname;
    }

    public int getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public int getLinecode() {
        return linecode;
    }

    public String getLinename() {
        return linename;
    }

    public int getWrank() {
        return wrank;
    }
}
