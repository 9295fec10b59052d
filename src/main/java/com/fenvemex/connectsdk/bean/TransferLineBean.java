package com.fenvemex.connectsdk.bean;

/**
 * A line through the station, from the station details (lineinfo).
 */
public class TransferLineBean {
    private String linename;
    private String linecode;

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    public String getLinecode() {
        return linecode;
    }

    public void setLinecode(String linecode) {
        this.linecode = linecode;
    }
}
