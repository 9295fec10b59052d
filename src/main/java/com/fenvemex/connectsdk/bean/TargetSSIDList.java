package com.fenvemex.connectsdk.bean;

/**
 * Metro Wi-Fi SSIDs: begin is a prefix, contain a part, exact a comma-separated list of names.
 */
public class TargetSSIDList {
    private String begin;
    private String contain;
    private String exact;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getContain() {
        return contain;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    public String getExact() {
        return exact;
    }

    public void setExact(String exact) {
        this.exact = exact;
    }
}
