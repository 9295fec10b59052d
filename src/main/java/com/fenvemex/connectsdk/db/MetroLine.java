/*
 * Holds one line row: a nullable Long id, linecode, linename, the city's code and name, and a
 * lasttime value.
 */
package com.fenvemex.connectsdk.db;

/**
 * A metro line of a city.
 */
public class MetroLine implements Comparable<MetroLine> {
    public Long id;
    public int linecode;
    public String linename;
    public int citycode;
    public String cityname;
    public long lasttime;

    public MetroLine() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLinecode() {
        return linecode;
    }

    public void setLinecode(int linecode) {
        this.linecode = linecode;
    }

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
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

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    /**
     * Lines sort by line code.
     */
    @Override
    public int compareTo(MetroLine another) {
        // Uses a three-way comparison instead of subtraction, so codes far apart cannot overflow
        // an int; e.g. 3 against 10 gives -1 and 10 against 10 gives 0. A null argument throws
        // NullPointerException.
        return linecode < another.linecode ? -1 : (linecode == another.linecode ? 0 : 1);
    }
}
