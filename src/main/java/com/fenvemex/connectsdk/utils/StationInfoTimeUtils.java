package com.fenvemex.connectsdk.utils;

/**
 * Decides when station details must be checked for staleness again.
 */
public class StationInfoTimeUtils {
    /** Within this many ms of the last check, any cached station details are used. */
    private static final long INTERVAL = 60 * 60 * 1000;
    private static long lastTime;

    /**
     * True while the last check is less than INTERVAL ago (the next check comes later); false
     * when a check is due, which then counts as the last check.
     */
    public static synchronized boolean netxTimeGet() {
        long now = System.currentTimeMillis();
        if (lastTime != 0 && now - lastTime >= 0 && now - lastTime < INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
