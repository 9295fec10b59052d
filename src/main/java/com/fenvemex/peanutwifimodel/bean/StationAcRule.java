/*
 * Holds one station activity banner: its text, image address and link address, plus where it
 * applies, as the raw stationCode string, as stationCodeList and as lineCode. The class only
 * stores these values. Nothing here fills stationCodeList from stationCode, so the two are set
 * separately.
 */
package com.fenvemex.peanutwifimodel.bean;

import java.util.List;

/**
 * A station activity banner and where it shows: the stations in stationCode (";"-separated),
 * otherwise the whole line.
 */
public class StationAcRule {
    private String stationCode;
    private List<String> stationCodeList;
    private String lineCode;
    private String content;
    private String picUrl;
    private String linkUrl;

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public List<String> getStationCodeList() {
        return stationCodeList;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * here.
     */
    public void setStationCodeList(List<String> stationCodeList) {
        this.stationCodeList = stationCodeList;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
