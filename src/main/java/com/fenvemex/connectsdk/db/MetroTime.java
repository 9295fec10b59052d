/*
 * Plain holder for a metro_time row: a nullable Long id, a station infocode, a timeflag and a
 * lasttime value, and the timetrain text, which this class keeps as a raw string without parsing
 * it.
 */
package com.fenvemex.connectsdk.db;

/**
 * Cached first/last trains of a station (timetrain: JSON list of MetroTimeBean).
 */
public class MetroTime {
    /**
     * Stays null until the row is inserted and MetroTimeDao sets the rowid.
     */
    private Long id;
    private int infocode;
    private int timeflag;
    private long lasttime;
    private String timetrain;

    public MetroTime() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getInfocode() {
        return infocode;
    }

    public void setInfocode(int infocode) {
        this.infocode = infocode;
    }

    public int getTimeflag() {
        return timeflag;
    }

    public void setTimeflag(int timeflag) {
        this.timeflag = timeflag;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public String getTimetrain() {
        return timetrain;
    }

    public void setTimetrain(String timetrain) {
        this.timetrain = timetrain;
    }
}
