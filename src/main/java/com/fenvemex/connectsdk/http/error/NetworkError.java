package com.fenvemex.connectsdk.http.error;

/**
 * The connection failed or was closed.
 */
public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
