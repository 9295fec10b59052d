/*
 * Carries four lists of strings for one station's facilities (toilets, accessible facilities,
 * ATMs, recharge points). ToliteAdapter reads them through the getters and fills one row per bean.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro.bean;

import java.util.List;

public class MetroFacilityDataBean {
    List<String> wclist;
    List<String> accessiblelist;
    List<String> atmlist;
    List<String> rechargelist;

    public MetroFacilityDataBean() {
    }

    /**
     * Stores the four lists as given without copying, so later changes to a caller's list show
     * through the bean. Any of them may be null, and ToliteAdapter passes each one to
     * ListUtils.isEmpty before using it.
     */
    public MetroFacilityDataBean(List<String> wcList, List<String> accessible, List<String> atm, List<String> recharge) {
        this.wclist = wcList;
        this.accessiblelist = accessible;
        this.atmlist = atm;
        this.rechargelist = recharge;
    }

    public List<String> getWclist() {
        return wclist;
    }

    public void setWclist(List<String> wclist) {
        this.wclist = wclist;
    }

    public List<String> getAccessiblelist() {
        return accessiblelist;
    }

    public void setAccessiblelist(List<String> accessiblelist) {
        this.accessiblelist = accessiblelist;
    }

    public List<String> getAtmlist() {
        return atmlist;
    }

    public void setAtmlist(List<String> atmlist) {
        this.atmlist = atmlist;
    }

    public List<String> getRechargelist() {
        return rechargelist;
    }

    public void setRechargelist(List<String> rechargelist) {
        this.rechargelist = rechargelist;
    }
}
