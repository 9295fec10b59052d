package com.fenvemex.connectsdk.http.rest;

/**
 * Called on the main thread when a queued request ends.
 */
public interface OnResponseListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
