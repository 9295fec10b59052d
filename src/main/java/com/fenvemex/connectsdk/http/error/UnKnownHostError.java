package com.fenvemex.connectsdk.http.error;

/**
 * The host name did not resolve.
 */
public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
