/*
 * Writes one queued log line on Logger2's single writer thread, so file writes happen one at a
 * time in call order. After writing, it triggers the pending crash flush, the log upload check and
 * the statistics send check.
 */
package com.fenvemex.hslog.util;

import com.fenvemex.hslog.dispatch.CrashHandler;
import com.fenvemex.hslog.dispatch.LogFileUploader;
import com.fenvemex.hslog.dispatch.LogSendScheduler;

/**
 * 日志输出到文件
 */
class LogWriteRunnable implements Runnable {

    final Logger2 log2;
    final String log;

    LogWriteRunnable(Logger2 log2, String log) {
        this.log2 = log2;
        this.log = log;
    }

    @Override
    public void run() {

        CrashHandler crashHandler = CrashHandler.getInstance();

        try {
            //写文件
            if (Logger2.outputStream != null) {
                try {
                    // A rotation failure is reported, but the line is still written to whichever
                    // stream is open.
                    Logger2.rotateIfNeeded();
                } catch (Exception e) {
                    crashHandler.report(e, "writeLog js");
                }

                try {
                    byte[] logBytes = (log + "\n").getBytes();
                    // Each byte is XORed with 123 before writing; XORing again with 123 restores
                    // the text.
                    Logger2.xorBytes(logBytes, logBytes.length, (byte) 123);
                    Logger2.outputStream.write(logBytes);
                    Logger2.outputStream.flush();
                } catch (Exception e) {
                    crashHandler.report(e, "writeLog");
                }
            }

            crashHandler.flushPending();

            LogFileUploader.uploadIfReady();

            //统计上传检查
            LogSendScheduler.sendIfReady();

        } catch (Throwable t) {
            crashHandler.report(t, "writeExecute");
        }
    }
}
