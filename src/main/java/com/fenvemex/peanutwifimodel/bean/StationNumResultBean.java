package com.fenvemex.peanutwifimodel.bean;

import java.util.List;

/**
 * A city's crowding: the total count, the changes the ticker shows one after another, and each
 * station's figures.
 */
public class StationNumResultBean {
    private int total;
    private List<String> dValueList;
    private List<StationLinkNum> stationList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getdValueList() {
        return dValueList;
    }

    public void setdValueList(List<String> dValueList) {
        this.dValueList = dValueList;
    }

    public List<StationLinkNum> getStationList() {
        return stationList;
    }

    public void setStationList(List<StationLinkNum> stationList) {
        this.stationList = stationList;
    }
}
