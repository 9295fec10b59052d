/*
 * Stand-in for AMap location's com.amap.api.location.AMapLocationClientOption (AMap's location SDK
 * needs AMap's servers): one fix or a fix every interval, and how long one fix may be waited for.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy uses both the GPS and the network provider. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;
    long interval = 2000;
    long httpTimeOut = 30000;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** The newest fix is what the client hands on in any case. */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    /** Android's last known locations are the cache. */
    public void setLocationCacheEnable(boolean enable) {
    }
}
