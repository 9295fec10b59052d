/*
 * Holds two process-wide settings in one lazily created shared instance: a repeat flag that starts
 * false and a user type that starts at 1.
 */
package com.fenvemex.hsbb.beijing.statistics.module.nfyg;

public class OpNetStatus {
    private static OpNetStatus opNetStatus = null;

    public static OpNetStatus getInstance() {
        if (opNetStatus == null)
            opNetStatus = new OpNetStatus();
        return opNetStatus;
    }

    private boolean isRepeat = false;

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }
    private int userType = 1;
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
