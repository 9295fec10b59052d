/*
 * Holds the app's key, secret, channel and city, which are fixed at construction. It also holds a
 * sid, location strings and a phone number that can be set later.
 */
package com.fenvemex.connectsdk.bean;

/**
 * Common parameters given to onInitialSDK; every request's _hdata is built from them.
 */
public class CommonParams {
    private String appKey;
    private String appSecret;
    private String channel;
    private String city;
    /**
     * sid stays 0 until setSid is called.
     */
    private int sid;
    /**
     * The three location fields start as non-null empty strings, so a reader gets a string rather
     * than null before any setter runs.
     */
    private String latitude = "";
    private String longitude = "";
    private String altitude = "";
    private String phone;

    /**
     * Only the four identity values are set here, and none of them is checked for null.
     */
    public CommonParams(String appKey, String appSecret, String channel, String city) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.channel = channel;
        this.city = city;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getChannel() {
        return channel;
    }

    public String getCity() {
        return city;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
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

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
