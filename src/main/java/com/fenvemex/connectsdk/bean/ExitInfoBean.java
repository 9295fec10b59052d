package com.fenvemex.connectsdk.bean;

import java.util.List;

/**
 * An exit: its name and the places it leads to.
 */
public class ExitInfoBean {
    private String ename;
    private List<String> elist;

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public List<String> getElist() {
        return elist;
    }

    public void setElist(List<String> elist) {
        this.elist = elist;
    }
}
