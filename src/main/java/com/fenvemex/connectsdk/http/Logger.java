/*
 * Writes messages to logcat at debug, info or error level under the tag ConnectSDK. Any object is
 * turned into text with String.valueOf, so null logs as "null".
 */
package com.fenvemex.connectsdk.http;

import android.util.Log;

/**
 * The SDK's debug log, on logcat under one tag.
 */
public class Logger {
    private static final String TAG = "ConnectSDK";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }
}
