/*
 * A serializable record of one metro trip. It holds the city as a map code and a name, the start
 * and end names, and optional coordinates that stay 0 when the four-string constructor is used.
 * equals and hashCode ignore adCode and the coordinates, so a plan with coordinates matches one
 * without them for the same cityName, start and end.
 */
package com.fenvemex.peanutwifimodel.bean;

import java.io.Serializable;

/**
 * A metro route plan: the city (map code and name), the start and end names and, when known, their
 * coordinates. Two plans are equal when city, start and end are.
 */
public class MetroPlanBean implements Serializable {
    private String adCode;
    private String cityName;
    private String startStaName;
    private String endStaName;
    private double startPointLat;
    private double startPointLong;
    private double endPointLat;
    private double endPointLong;

    /**
     * Leaves every field null or 0, for callers that fill the plan through setters.
     */
    public MetroPlanBean() {
    }

    public MetroPlanBean(String adCode, String cityName, String startStaName, String endStaName) {
        this.adCode = adCode;
        this.cityName = cityName;
        this.startStaName = startStaName;
        this.endStaName = endStaName;
    }

    public MetroPlanBean(String adCode, String cityName, String startStaName, String endStaName,
                         double startPointLat, double startPointLong, double endPointLat, double endPointLong) {
        // Delegates the four strings to the shorter constructor and then adds the two coordinate
        // pairs.
        this(adCode, cityName, startStaName, endStaName);
        this.startPointLat = startPointLat;
        this.startPointLong = startPointLong;
        this.endPointLat = endPointLat;
        this.endPointLong = endPointLong;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStartStaName() {
        return startStaName;
    }

    public void setStartStaName(String startStaName) {
        this.startStaName = startStaName;
    }

    public String getEndStaName() {
        return endStaName;
    }

    public void setEndStaName(String endStaName) {
        this.endStaName = endStaName;
    }

    public double getStartPointLat() {
        return startPointLat;
    }

    public void setStartPointLat(double startPointLat) {
        this.startPointLat = startPointLat;
    }

    public double getStartPointLong() {
        return startPointLong;
    }

    public void setStartPointLong(double startPointLong) {
        this.startPointLong = startPointLong;
    }

    public double getEndPointLat() {
        return endPointLat;
    }

    public void setEndPointLat(double endPointLat) {
        this.endPointLat = endPointLat;
    }

    public double getEndPointLong() {
        return endPointLong;
    }

    public void setEndPointLong(double endPointLong) {
        this.endPointLong = endPointLong;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MetroPlanBean)) {
            return false;
        }
        MetroPlanBean other = (MetroPlanBean) o;
        // Through same, a null matches only a null, so a plan with no cityName still equals
        // another with no cityName when the stations match.
        return same(cityName, other.cityName) && same(startStaName, other.startStaName)
                && same(endStaName, other.endStaName);
    }

    @Override
    public int hashCode() {
        // Joins the three compared fields with '|' so that equal plans hash alike; a null field
        // becomes the text null, which agrees with equals treating two nulls as the same.
        return (cityName + "|" + startStaName + "|" + endStaName).hashCode();
    }

    private static boolean same(String a, String b) {
        // Null-safe string comparison: true when both are null or both hold the same text.
        return a == null ? b == null : a.equals(b);
    }
}
