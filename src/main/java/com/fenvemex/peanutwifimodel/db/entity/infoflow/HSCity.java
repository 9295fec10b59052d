/*
 * City record that links a city's name and code to a channel by the channel's key and name. It has
 * getters, setters, a full constructor and an empty one, and is Serializable so it can pass
 * through Java serialization.
 */
package com.fenvemex.peanutwifimodel.db.entity.infoflow;

import java.io.Serializable;

public class HSCity implements Serializable {
    private String cityName;
    private String channelKey;
    private String cityCode;
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Parameter order is cityName, channelKey, cityCode, channelName, and all four are String, so
     * swapped arguments compile silently.
     */
    public HSCity(String cityName, String channelKey, String cityCode, String channelName) {
        this.cityName = cityName;
        this.channelKey = channelKey;
        this.cityCode = cityCode;
        this.channelName = channelName;
    }

    public HSCity() {
    }
}
