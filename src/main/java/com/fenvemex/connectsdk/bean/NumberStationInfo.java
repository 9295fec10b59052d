/*
 * Pairs a cached MetroStat row with the lines that serve it. It also flags whether the entry is
 * the station the device is at, so a list of these can mark the current one.
 */
package com.fenvemex.connectsdk.bean;

import com.fenvemex.connectsdk.db.MetroStat;

import java.util.List;

/**
 * A station near the current one, with the lines through it.
 */
public class NumberStationInfo {
    private MetroStat metroStat;
    private List<TransferLineInfo> transferLine;
    /**
     * Defaults to false; only an explicit setCurrentStation(true) marks the entry as the current
     * station.
     */
    private boolean currentStation;

    public MetroStat getMetroStat() {
        return metroStat;
    }

    public void setMetroStat(MetroStat metroStat) {
        this.metroStat = metroStat;
    }

    public List<TransferLineInfo> getTransferLine() {
        return transferLine;
    }

    public void setTransferLine(List<TransferLineInfo> transferLine) {
        this.transferLine = transferLine;
    }

    public boolean isCurrentStation() {
        return currentStation;
    }

    public void setCurrentStation(boolean currentStation) {
        this.currentStation = currentStation;
    }
}
