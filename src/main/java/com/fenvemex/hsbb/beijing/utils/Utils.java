package com.fenvemex.hsbb.beijing.utils;

public class Utils {

    /**
     * The number of a line name, e.g. "10号线" gives "10"; the same digits as MetroUtils.matchNum.
     */
    public static String patternNumber(String lineName) {
        return MetroUtils.matchNum(lineName);
    }
}
