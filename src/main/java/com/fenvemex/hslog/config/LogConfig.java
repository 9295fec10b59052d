/*
 * Shared SDK settings. appKey, channelCode and sessionCode are mutable statics filled in at
 * runtime. The constants fix the log file names, time spans in milliseconds and the service
 * endpoints.
 */
package com.fenvemex.hslog.config;

public class LogConfig {
    public static String appKey;
    public static String channelCode;
    public static String sessionCode;
    public static final String LOG_FILE_NAME = "log.txt";
    public static final String BACKUP_SUFFIX = ".bak";
    /**
     * Evaluates to "log.txt.bak".
     */
    public static final String BACKUP_FILE_NAME = LOG_FILE_NAME + BACKUP_SUFFIX;
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * 7 × 86,400,000 gives 604,800,000 ms.
     */
    public static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;
    public static final long TWO_MINUTES_MILLIS = 2 * 60 * 1000L;
    public static final long THIRTY_MINUTES_MILLIS = 30 * 60 * 1000L;
    /**
     * Same value as TWO_MINUTES_MILLIS: 120,000 ms.
     */
    public static final long RETRY_INTERVAL_MILLIS = 2 * 60 * 1000L;
    public static final long REQUEST_TIMEOUT_MILLIS = 10 * 1000L;
    public static final String CONFIG_URL = "http://log.logservice.example/v1/log/getConfig";
    public static final String ERROR_REPORT_URL = "http://log.logservice.example/v1/log/errorReport";
    public static final String DEBUG_UPLOAD_URL = "http://log.logservice.example/v1/log/debugUpload";
    public static final String SDK_LOG_URL = "http://log-sh.logservice.example:9442/mksdk/";
    public static final String DEV_LOG_URL = "http://log-sh.logservice.example:9443/mkdev/";
    private static final String API_BASE_URL = "http://log.logservice.example/v1/";
    private static final String API_BASE_URL_SH = "http://log-sh.logservice.example:9442/";
}
