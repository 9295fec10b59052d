/*
 * Line code and name for one line through a station. Unlike TransferLineBean, the code here is an
 * int, so it reads 0 when unset.
 */
package com.fenvemex.connectsdk.bean;

/**
 * A line through a station.
 */
public class TransferLineInfo {
    private int linecode;
    private String linename;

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
}
