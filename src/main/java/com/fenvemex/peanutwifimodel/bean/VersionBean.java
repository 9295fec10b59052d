/*
 * A plain holder for the offered version: its numeric code, its display name, the notes text in
 * remark, and whether the update is forced.
 */
package com.fenvemex.peanutwifimodel.bean;

/**
 * The latest app version the CMS offers.
 */
public class VersionBean {
    /**
     * versionCode is an int, so it can be compared directly with the installed version code.
     */
    private int versionCode;
    private String versionName;
    private String remark;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
