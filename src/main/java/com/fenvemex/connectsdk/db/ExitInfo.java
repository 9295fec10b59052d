/*
 * Plain entity for one cached row of a station's exit and facility data, keyed by a Long id, with
 * the station's infocode alongside. Five facility kinds each have an int flag and a string holding
 * their list. Nothing in this class ties a flag to its string, so whoever writes a row must set
 * both together.
 */
package com.fenvemex.connectsdk.db;

/**
 * Cached exits and facilities of a station: each flag is 1 when its JSON list is there.
 */
public class ExitInfo {
    /**
     * id is a boxed Long and can be null, unlike the int fields, which default to 0.
     */
    private Long id;
    private int infocode;
    /**
     * An unset flag reads 0, not 1, so a new ExitInfo reports none of its lists as present until a
     * flag is set.
     */
    private int exitflag;
    /**
     * The info strings are kept as raw text; this class does no parsing, so callers must decode
     * them themselves.
     */
    private String exitinfo;
    private int wcflag;
    private String wcinfo;
    private int barrierfreeflag;
    private String barrierfreeinfo;
    private int atmflag;
    private String atminfo;
    private int vcflag;
    private String vcinfo;

    /**
     * Leaves every field at its default: null id and strings, and zero flags and infocode.
     */
    public ExitInfo() {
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

    public int getExitflag() {
        return exitflag;
    }

    public void setExitflag(int exitflag) {
        this.exitflag = exitflag;
    }

    public String getExitinfo() {
        return exitinfo;
    }

    public void setExitinfo(String exitinfo) {
        this.exitinfo = exitinfo;
    }

    public int getWcflag() {
        return wcflag;
    }

    public void setWcflag(int wcflag) {
        this.wcflag = wcflag;
    }

    public String getWcinfo() {
        return wcinfo;
    }

    public void setWcinfo(String wcinfo) {
        this.wcinfo = wcinfo;
    }

    public int getBarrierfreeflag() {
        return barrierfreeflag;
    }

    public void setBarrierfreeflag(int barrierfreeflag) {
        this.barrierfreeflag = barrierfreeflag;
    }

    public String getBarrierfreeinfo() {
        return barrierfreeinfo;
    }

    public void setBarrierfreeinfo(String barrierfreeinfo) {
        this.barrierfreeinfo = barrierfreeinfo;
    }

    public int getAtmflag() {
        return atmflag;
    }

    public void setAtmflag(int atmflag) {
        this.atmflag = atmflag;
    }

    public String getAtminfo() {
        return atminfo;
    }

    public void setAtminfo(String atminfo) {
        this.atminfo = atminfo;
    }

    public int getVcflag() {
        return vcflag;
    }

    public void setVcflag(int vcflag) {
        this.vcflag = vcflag;
    }

    public String getVcinfo() {
        return vcinfo;
    }

    public void setVcinfo(String vcinfo) {
        this.vcinfo = vcinfo;
    }
}
