/*
 * Integer result codes: SUCCESS 0 and FAILURE -1, then five-digit codes whose leading digits group
 * config (11), upload (12), database (13) and network (15) errors.
 */
package com.fenvemex.hslog.config;

public class ErrorCodes {
    public static final int FAILURE = -1;
    public static final int SUCCESS = 0;
    public static final int ERROR_CONFIG_FETCH = 11001;
    public static final int ERROR_UPLOAD_START = 12001;
    public static final int ERROR_UPLOAD_RESPONSE = 12002;
    public static final int ERROR_DB_WRITE = 13001;
    public static final int ERROR_DB_READ = 13002;
    public static final int ERROR_DB_UPGRADE = 13003;
    public static final int ERROR_NETWORK = 15001;
}
