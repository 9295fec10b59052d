/*
 * Wraps android.util.Log for debug messages. d and dd log at debug level under a tag built from
 * the caller object's class name, and only while the DEBUG constant is true.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.util.Log;

public class LogUtil {
    /**
     * A compile-time constant. When it is false, the Log.d calls in d and dd are skipped.
     */
    private final static boolean DEBUG = true;
    /**
     * The tag string that DateUtil.getBeforeMonth passes in.
     */
    public static final String LUJUN = "dev_tag";

    private static final String APP_DEBUG_TAG = "[HSBB_APP]";

    /**
     * Passing a CacheManager instance gives "com.fenvemex.hsbb.beijing.utils.CacheManager[HSBB_APP]".
     * Null gives just "[HSBB_APP]".
     */
    private static String getTag(Object object) {
        return object == null ? APP_DEBUG_TAG :
                object.getClass().getName() + APP_DEBUG_TAG;
    }

    public static void logDebug(String tag, String str) {
    }

    public static void logDebug(String tag, String str, Throwable e) {
    }

    public static void logInfo(String tag, String str) {
    }

    public static void logInfo(String tag, String str, Throwable e) {
    }

    public static void logError(String tag, String str) {
    }

    public static void logError(String tag, String str, Throwable e) {
    }

    public static void logVerbose(String tag, String str) {
    }

    public static void logVerbose(String tag, String str, Throwable e) {
    }

    public static void logWarn(String tag, String str) {
    }

    public static void logWarm(String tag, String str, Throwable e) {
    }

    public static void logWtf(String tag, String str) {
    }

    /**
     * Pass an object to tag the message with its class name, or null to use the bare suffix.
     */
    public static void d(Object classObject, String message) {
        if(DEBUG) {
            Log.d(getTag(classObject), message);
        }
    }

    public static void dd(Object classObject, String message) {
        if(DEBUG) {
            Log.d(getTag(classObject), message);
        }
    }

    public static void logWtf(String tag, String str, Throwable e) {
    }

}
