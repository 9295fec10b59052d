package com.fenvemex.connectsdk.http.error;

/**
 * The URL is malformed.
 */
public class URLError extends Exception {
    public URLError(String message) {
        super(message);
    }
}
