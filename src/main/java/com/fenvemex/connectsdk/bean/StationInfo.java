/*
 * Gathers a station's detail lists into one mutable object. Lines are TransferLineBean, exits are
 * ExitInfoBean and first/last trains are MetroTimeBean, while toilets, barrier-free facilities,
 * ATMs and ticket machines are plain string lists. Every list starts as null and is replaced as a
 * whole through its setter.
 */
package com.fenvemex.connectsdk.bean;

import java.util.List;

/**
 * Station details: lines, exits, toilets, barrier-free facilities, ATMs, ticket machines and
 * first/last trains.
 */
public class StationInfo {
    private List<TransferLineBean> lineList;
    private List<ExitInfoBean> exitInfoBeen;
    /**
     * The four string lists carry unstructured text entries; nothing here parses or checks them.
     */
    private List<String> wcInfo;
    private List<String> barrierfreeinfo;
    private List<String> atminfo;
    private List<String> vcinfo;
    private List<MetroTimeBean> timeList;

    /**
     * Getters return the stored list itself, not a copy, so a caller that changes the list changes
     * this object.
     */
    public List<TransferLineBean> getLineList() {
        return lineList;
    }

    /**
     * Setters keep whatever list reference they receive, including null, so readers must allow for
     * a missing list.
     */
    public void setLineList(List<TransferLineBean> lineList) {
        this.lineList = lineList;
    }

    public List<ExitInfoBean> getExitInfoBeen() {
        return exitInfoBeen;
    }

    public void setExitInfoBeen(List<ExitInfoBean> exitInfoBeen) {
        this.exitInfoBeen = exitInfoBeen;
    }

    public List<String> getWcInfo() {
        return wcInfo;
    }

    public void setWcInfo(List<String> wcInfo) {
        this.wcInfo = wcInfo;
    }

    public List<String> getBarrierfreeinfo() {
        return barrierfreeinfo;
    }

    public void setBarrierfreeinfo(List<String> barrierfreeinfo) {
        this.barrierfreeinfo = barrierfreeinfo;
    }

    public List<String> getAtminfo() {
        return atminfo;
    }

    public void setAtminfo(List<String> atminfo) {
        this.atminfo = atminfo;
    }

    public List<String> getVcinfo() {
        return vcinfo;
    }

    public void setVcinfo(List<String> vcinfo) {
        this.vcinfo = vcinfo;
    }

    public List<MetroTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<MetroTimeBean> timeList) {
        this.timeList = timeList;
    }
}
