/*
 * Thin wrapper over Android Log that picks the tag from the first argument: null gives the app
 * tag, a String is used as the tag, and anything else gives its class's full name. With DEBUG
 * false, d, i and e log nothing, and only dd always writes.
 */
package com.fenvemex.foundationmobile.utils;

import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG = false;
    public static final String LUJUN = "dev_tag";

    private static final String APP_DEBUG_TAG = "[HSBB_APP]";

    private static String getTag(Object object) {
        return object == null ? APP_DEBUG_TAG : (object instanceof String ? (String) object
                : object.getClass().getName());
    }

    public static void d(Object object, String message) {
        if (DEBUG) {
            Log.d(getTag(object), message);
        }
    }

    public static void dd(Object object, String message) {
        Log.d(getTag(object), message);
    }

    public static void i(Object object, String message) {
        if (DEBUG) {
            Log.i(getTag(object), message);
        }
    }

    public static void e(Object object, String message) {
        if (DEBUG) {
            Log.e(getTag(object), message);
        }
    }
}
