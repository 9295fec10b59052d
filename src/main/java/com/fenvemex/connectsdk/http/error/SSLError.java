package com.fenvemex.connectsdk.http.error;

/**
 * The TLS handshake failed.
 */
public class SSLError extends Exception {
    public SSLError(String message) {
        super(message);
    }
}
