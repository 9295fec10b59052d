package com.fenvemex.connectsdk.component;

import com.fenvemex.hslog.HSLog;

public class Constants {
    /** The SDK's log, made by ConnectSDK.onInitialSDK. */
    public static HSLog mHSLog;
    /** Host pinged to tell whether the outer net is reached; netconfig's c_pingtest_hostlist sets it. */
    public static String OUTER_NET = "netcon.example";
    /** Logs that failed to upload are retried for this long (ms), then dropped. */
    public static final long UPLOAD_TIME = 3 * 24 * 60 * 60 * 1000L;
    /** Cities, lines, stations and station details older than this (ms) are fetched again. */
    public static final long UPDATE_DATA_TIME = 7 * 24 * 60 * 60 * 1000L;
}
