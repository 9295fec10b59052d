package com.fenvemex.connectsdk.bean;

/**
 * A city as the server names it (cityinfo, nowcity).
 */
public class CurrentCity {
    public int citycode;
    public String cityname;

    public void setCitycode(int citycode) {
        this.citycode = citycode;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
