package com.fenvemex.connectsdk.utils;

/**
 * Throttles the Wi-Fi location requests: several screens and the service ask at once.
 */
public class PositionTimeUtils {
    /** A request within this many ms of the last one sent is answered from the last result. */
    private static final long INTERVAL = 5 * 1000;
    private static long lastTime;

    /**
     * True when a request was sent less than INTERVAL ago; otherwise false, and now counts as
     * the time of the next request sent.
     */
    public static synchronized boolean isDoubleGet() {
        long now = System.currentTimeMillis();
        if (lastTime != 0 && now - lastTime >= 0 && now - lastTime < INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
