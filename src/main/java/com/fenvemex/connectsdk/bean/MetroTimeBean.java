/*
 * Mutable holder pairing a destination with the first and last train times on one line. All four
 * values, including the line code, are strings.
 */
package com.fenvemex.connectsdk.bean;

/**
 * First (btime) and last (etime) train towards toname on a line.
 */
public class MetroTimeBean {
    private String toname;
    private String btime;
    /**
     * The times are stored as given, with no parsing or format check, so any comparison or
     * formatting is up to the caller.
     */
    private String etime;
    private String linecode;

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getLinecode() {
        return linecode;
    }

    public void setLinecode(String linecode) {
        this.linecode = linecode;
    }
}
