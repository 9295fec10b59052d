/*
 * Converts a Date to epoch milliseconds; a null date throws NullPointerException.
 */
package com.fenvemex.connectsdk.utils;

import java.util.Date;

public class TimeUtils {

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
