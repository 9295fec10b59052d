package com.fenvemex.connectsdk.callback;

public interface SpeedTestCallback {
    /** Current speed, bytes per second. */
    void onResult(long speed);

    /** The test ended; the highest speed seen. */
    void onFinish(long maxSpeed);
}
