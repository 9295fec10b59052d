package com.fenvemex.connectsdk.http.rest;

/**
 * The parsed result of a request, or the exception that ended it.
 */
public class Response<T> {
    private final Request<T> request;
    private final T result;
    private final Exception exception;

    Response(Request<T> request, T result, Exception exception) {
        this.request = request;
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Request<T> request() {
        return request;
    }
}
