/*
 * Gives apps static calls for SDK setup, event reporting and the device code, plus per-instance
 * loggers tagged with a type, code and name. Each level method formats "type|message|method" and
 * passes it to Logger2 with the instance's debug flag. error also builds a LogRecord and sends it
 * through CrashHandler. A failure inside any level method is reported to CrashHandler and rerouted
 * to warn, whose "safeCat" tag check ends the chain after one retry.
 */
package com.fenvemex.hslog;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.hslog.db.LogRecord;
import com.fenvemex.hslog.statistics.StatisticsReporter;
import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.dispatch.CrashHandler;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.Logger2;

public class HSLog {
    private static final String SAFE_CAT_TAG = "safeCat";
    private boolean debugEnabled = false;
    private int logType;
    private int logCode;
    private String logName;

    /**
     * Passing the application context rather than the caller's keeps a short-lived Activity out of
     * the core; a new HSLogCore is built on every call.
     */
    public static void initSdk(Context context, String appKey, String channelCode) {
        new HSLogCore().init(context.getApplicationContext(), appKey, channelCode);
    }

    public static void onEvent(StatisticsInfo info) {
        StatisticsReporter.report(info);
    }

    public static String getDeviceCode() {
        return DeviceInfo.getInstance().getImei();
    }

    public HSLog(int logType, int logCode, String logName, boolean debugOverride) {
        this.logType = logType;
        this.logCode = logCode;
        this.logName = logName;
        // The flag is read once here, so later changes to HSLogCore.debugEnabled do not reach an
        // existing instance; debugOverride can only switch it on.
        this.debugEnabled = HSLogCore.debugEnabled || debugOverride;
        this.info("HSLog init", "type=" + logType + ",code=" + logCode + ",name=" + logName);
    }

    public HSLog(int logType, int logCode, String logName) {
        this(logType, logCode, logName, false);
    }

    public void debug(final Throwable throwable) {
        debug(throwable, "");
    }

    public void debug(final Throwable throwable, final String message) {
        // The stack trace text becomes the message, and the caller's message moves into the method
        // slot of the formatted line.
        debug(Logger2.stackTraceToString(throwable), message);
    }

    public void debug(final String message, final String method) {
        try {
            Logger2.debug(buildMessage(message, method), debugEnabled);
        } catch (Throwable throwable) {
            // The tag passed on contains "safeCat", so if this warn call also fails it is not
            // reported a second time.
            CrashHandler.getInstance().report(throwable, "safeCatD");
            warn(throwable, "safeCatD");
        }
    }

    public void d(String message, String method) {
        debug(message, method);
    }

    public void i(String message, String method) {
        info(message, method);
    }

    public void info(final String message, final String method) {
        try {
            Logger2.info(buildMessage(message, method), debugEnabled);
        } catch (Throwable throwable) {
            CrashHandler.getInstance().report(throwable, "safeCatI");
            warn(throwable, "safeCatI");
        }
    }

    public void warn(final Throwable throwable) {
        warn(throwable, "");
    }

    public void warn(final Throwable throwable, final String message) {
        warn(Logger2.stackTraceToString(throwable), message);
    }

    public void warn(final String message, final String method) {
        try {
            Logger2.warn(buildMessage(message, method), debugEnabled);
        } catch (Throwable throwable) {
            // Failures while reporting a failure are not reported again
            if (!(!TextUtils.isEmpty(method) && method.contains(SAFE_CAT_TAG))) {
                CrashHandler.getInstance().report(throwable, "safeCatW");
                warn(throwable, "safeCatW");
            }
        }
    }

    public void e(Throwable throwable) {
        error(throwable);
    }

    public void e(Throwable throwable, String message) {
        error(throwable, message);
    }

    public void error(final Throwable throwable) {
        error(throwable, "");
    }

    public void error(final Throwable throwable, final String message) {
        // Unlike debug and warn, the throwable is turned into text by CrashHandler.summarize, not
        // by Logger2.stackTraceToString.
        error(CrashHandler.summarize(throwable), message);
    }

    public void error(final String message, final String method) {
        // A null or empty message returns at once, so nothing is stored, sent or printed.
        if (!TextUtils.isEmpty(message)) {
            try {
                LogRecord record = new LogRecord();
                record.setType(logType);
                record.setCode(logCode);
                record.setName(logName);
                record.setMessage(message);
                record.setEventContent(method);
                // The record is sent before the console line is printed, so a Logger2 failure does
                // not stop delivery. setMessage has stripped quotes, and setEventContent has
                // wrapped method in a timestamped JSON array.
                CrashHandler.getInstance().send(record);
                Logger2.error(buildMessage(message, method), debugEnabled);
            } catch (Throwable throwable) {
                CrashHandler.getInstance().report(throwable, "safeCatE");
                warn(throwable, "safeCatE");
            }
        }
    }

    private String buildMessage(String message, String method) {
        // Example: logType 3, message "boom" and method "load" give "3|boom|load"; a null part
        // appears as "null".
        return this.logType + "|" + message + "|" + method;
    }
}
