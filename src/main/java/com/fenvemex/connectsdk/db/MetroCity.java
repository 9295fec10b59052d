/*
 * Plain Serializable holder for one city row: a citycode and name, the iscity and iswifi booleans,
 * a wrank sort value, a mapcode and a nullable Long id. Fields are public and also reachable
 * through getters and setters, so code may read or change them either way.
 */
package com.fenvemex.connectsdk.db;

import java.io.Serializable;

/**
 * A city with a metro. iscity marks the user's current city; wrank orders the city list.
 */
public class MetroCity implements Serializable {
    public Long id;
    public int citycode;
    public String cityname;
    public boolean iscity;
    public int wrank;
    public String mapcode;
    public boolean iswifi;

    /**
     * Sets every field in one call; the empty constructor leaves id and the strings null, the ints
     * 0 and the booleans false.
     */
    public MetroCity(Long id, int citycode, String cityname, boolean iscity, int wrank, String mapcode, boolean iswifi) {
        this.id = id;
        this.citycode = citycode;
        this.cityname = cityname;
        this.iscity = iscity;
        this.wrank = wrank;
        this.mapcode = mapcode;
        this.iswifi = iswifi;
    }

    public MetroCity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCitycode() {
        return citycode;
    }

    public void setCitycode(int citycode) {
        this.citycode = citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Boolean getters are named get..., not is..., as in getIscity and getIswifi.
     */
    public boolean getIscity() {
        return iscity;
    }

    public void setIscity(boolean iscity) {
        this.iscity = iscity;
    }

    public int getWrank() {
        return wrank;
    }

    public void setWrank(int wrank) {
        this.wrank = wrank;
    }

    public String getMapcode() {
        return mapcode;
    }

    public void setMapcode(String mapcode) {
        this.mapcode = mapcode;
    }

    public boolean getIswifi() {
        return iswifi;
    }

    public void setIswifi(boolean iswifi) {
        this.iswifi = iswifi;
    }
}
