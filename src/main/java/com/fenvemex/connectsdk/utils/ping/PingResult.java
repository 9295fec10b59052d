package com.fenvemex.connectsdk.utils.ping;

/**
 * Outcome of one ping: result is "min/avg/max/mdev" in ms when reachable, fullString the ping
 * command's whole output.
 */
public class PingResult {
    public final String address;
    public boolean isReachable;
    public String result = "";
    public String fullString = "";

    PingResult(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "PingResult{address=" + address + ", isReachable=" + isReachable + ", result=" + result + "}";
    }
}
