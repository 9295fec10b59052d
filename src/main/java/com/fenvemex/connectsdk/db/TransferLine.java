/*
 * Plain holder for a station's cached line data: a nullable Long id, the station's infocode and
 * infoname, an int ischange flag and the lineinfo text, which the class stores without parsing.
 */
package com.fenvemex.connectsdk.db;

/**
 * Cached lines through a station (lineinfo: JSON list of TransferLineBean); ischange is 1
 * at a transfer station.
 */
public class TransferLine {
    private Long id;
    private int infocode;
    private String infoname;
    /**
     * An int, not a boolean, so values other than 0 and 1 are kept as they are.
     */
    private int ischange;
    private String lineinfo;

    public TransferLine() {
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

    public String getInfoname() {
        return infoname;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public int getIschange() {
        return ischange;
    }

    public void setIschange(int ischange) {
        this.ischange = ischange;
    }

    public String getLineinfo() {
        return lineinfo;
    }

    public void setLineinfo(String lineinfo) {
        this.lineinfo = lineinfo;
    }
}
