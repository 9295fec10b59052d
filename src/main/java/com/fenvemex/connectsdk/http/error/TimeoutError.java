package com.fenvemex.connectsdk.http.error;

/**
 * Connecting or reading took longer than the timeout.
 */
public class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
