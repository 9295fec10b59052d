/*
 * Writes timestamped log lines to logcat and to one file, capping the file size by renaming full
 * files to numbered .bak copies. init() must run first: it opens the shared append stream and sets
 * INSTANCE. Level methods build the line on the caller's thread and queue a LogWriteRunnable on a
 * single-thread executor, which writes through the package-visible outputStream, rotateIfNeeded
 * and xorBytes.
 */
package com.fenvemex.hslog.util;

import android.util.Log;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.dispatch.LogSendScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件输出
 */
public class Logger2 {

    private static final String TAG = "#";
    private static final boolean ENABLE_LOGCAT = true;
    public static final int MAX_LOG_SIZE = 128 * 1024;
    private static final boolean ENABLE_FILE = true;
    private static Logger2 INSTANCE;
    /**
     * Shared with LogWriteRunnable; it is null between a rotation closing it and createLogFile
     * reopening it.
     */
    static FileOutputStream outputStream;
    private static File logFile = null;
    /**
     * 0 disables rotation.
     */
    private static long maxFileSize = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    /**
     * One thread keeps file writes in queue order and off the callers' threads.
     */
    private ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public static void init(String filePath, long fileSize) throws IOException {
        maxFileSize = fileSize;
        INSTANCE = new Logger2();
        logFile = new File(filePath);
        if (logFile.exists()) {
            long fileTime = System.currentTimeMillis() - logFile.lastModified();// 当前日期到log文件生成日期的时间差
            // Age is measured from the last modification, so a file written within the past week
            // is kept.
            if (fileTime > LogConfig.ONE_WEEK_MILLIS) {//大于7天将log删除
                logFile.delete();
                logFile.createNewFile();
            }
            //同时初始化成员变量 logFile
            rotateIfNeeded();
            // After a rotation, createLogFile has already opened a stream; otherwise the existing
            // file is opened for appending.
            if (outputStream == null) {
                outputStream = new FileOutputStream(logFile, true);
            }
        } else {
            createLogFile();
        }
    }

    static void xorBytes(byte[] data, int len, byte key) {
        if (data != null) {
            for (int i = 0; i < len; i++) {
                // Applying it twice restores the data; for example, 'A' (65) ^ 123 = 58 and 58 ^
                // 123 = 65.
                data[i] ^= key;
            }
        }
    }


    static void rotateIfNeeded() throws IOException {
        String logFilePath = logFile.getAbsolutePath();
        // For example, with a 131072 limit, a 140000-byte file and an existing .bak1, the file
        // becomes .bak2 and a new empty file is created.
        if (maxFileSize != 0 && logFile.length() > maxFileSize) {
            int bakCount = 1;
            while (true) {
                File file = new File(logFilePath + ".bak" + bakCount);
                if (!file.exists()) {
                    // If the rename fails, the loop still ends and the size check repeats on the
                    // next write.
                    if (logFile.renameTo(file)) {
                        if (outputStream != null) {
                            FileOutputStream oldStream = outputStream;
                            outputStream = null;
                            oldStream.close();
                        }
                        logFile = new File(logFilePath);
                    }
                    break;
                } else {
                    bakCount++;
                }
            }
        }
        if (!logFile.exists()) {
            createLogFile();
        }
    }

    /**
     * 创建日志文件并打开输出流
     *
     * @throws IOException
     */
    private static void createLogFile() throws IOException {
        // Parent folders are created first, since createNewFile throws when they are missing.
        logFile.getParentFile().mkdirs();
        logFile.createNewFile();
        outputStream = new FileOutputStream(logFile, true);
    }


    public static void debug(String i, boolean printLog) {
        // Unlike the other levels, debug writes to the file only when printLog is true; otherwise,
        // or before init, it only triggers a statistics send check.
        if (ENABLE_LOGCAT && printLog && INSTANCE != null && i != null) {
            i = "[D]:" + INSTANCE.formatTimestamp() + i;
            Log.i(TAG, i);
            if (ENABLE_FILE) {
                INSTANCE.enqueueWrite(i);
            }
        } else {
            LogSendScheduler.sendIfReady();
        }
    }

    public static void info(String i, boolean printLog) {
        // Dropped before init; printLog controls only logcat, and the file always gets the line.
        if (INSTANCE != null) {
            INSTANCE.logInfo(i, printLog, ENABLE_FILE);
        }
    }

    private void logInfo(String i, boolean printLog, boolean writeLog) {
        if (i != null) {
            i = "[I]:" + formatTimestamp() + i;
            if (ENABLE_LOGCAT && printLog) {
                Log.i(TAG, i);
            }

            if (writeLog) {
                enqueueWrite(i);
            }
        }
    }

    public static void warn(String i, boolean printLog) {
        if (INSTANCE != null) {
            INSTANCE.logWarn(i, printLog, ENABLE_FILE);
        }
    }

    private void logWarn(String i, boolean printLog, boolean writeLog) {
        if (i != null) {
            i = "[W]:" + formatTimestamp() + i;
            if (ENABLE_LOGCAT && printLog) {
                Log.w(TAG, i);
            }

            if (writeLog) {
                enqueueWrite(i);
            }
        }
    }

    public static void error(String i, boolean printLog) {
        if (INSTANCE != null) {
            INSTANCE.logError(i, printLog, ENABLE_FILE);
        }
    }

    private void logError(String i, boolean printLog, boolean writeLog) {
        if (i != null) {
            i = "[E]:" + formatTimestamp() + i;
            if (ENABLE_LOGCAT && printLog) {
                Log.e(TAG, i);
            }

            if (writeLog) {
                enqueueWrite(i);
            }
        }
    }

    private String formatTimestamp() {
        // SimpleDateFormat is not thread-safe, and logging comes from many threads.
        synchronized (dateFormat) {
            return dateFormat.format(new Date()) + "|";
        }
    }

    private void enqueueWrite(String i) {
        writeExecutor.execute(new LogWriteRunnable(this, i));
    }

    public static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
