/*
 * The two HTTP methods supported; name() is sent as the request method.
 */
package com.fenvemex.connectsdk.http;

public enum RequestMethod {
    GET, POST
}
