/*
 * One station's crowding figures as plain fields: the name and lineCode, the coordinates, the
 * count uv, the trend status, and a display title and colour string.
 */
package com.fenvemex.peanutwifimodel.bean;

/**
 * One station's crowding: its count (uv), trend (status 1 rising), the label and colour for that
 * count, and where it is.
 */
public class StationLinkNum {
    private String station;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before using them as
     * numbers.
     */
    private String latitude;
    private String longitude;
    private int uv;
    /**
     * status is a bare int code. Only the class comment gives it a meaning (1 as rising), and no
     * value is checked here.
     */
    private int status;
    /**
     * The colour is stored as text and is not parsed or validated by this class.
     */
    private String color;
    private String title;
    private String lineCode;

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }
}
