/*
 * Adapts the request queue's OnResponseListener to the SDK's HttpListener. Each success or failure
 * is passed on with its what code and response unchanged.
 */
package com.fenvemex.connectsdk.api;

import com.fenvemex.connectsdk.http.rest.OnResponseListener;
import com.fenvemex.connectsdk.http.rest.Response;

/**
 * Hands the request queue's results on to an HttpListener.
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {
    private HttpListener<T> callback;

    public HttpResponseListener(HttpListener<T> httpListener) {
        this.callback = httpListener;
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // A null callback is allowed: the result is then dropped instead of throwing.
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        if (callback != null) {
            callback.onFailed(what, response);
        }
    }
}
