package com.fenvemex.connectsdk.api;

import com.fenvemex.connectsdk.http.rest.Response;

/**
 * Result of one request, told apart by what.
 */
public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
