/*
 * Runs once on a background thread after initialization. When secondaryVersion is above the
 * version stored in PrefsStore, it saves the new version and clears the log record table. It then
 * deletes stale backup log files from the LogConfig.channelCode directory. Finally it resets the
 * crash-sending and send-ready flags and triggers a config fetch.
 */
package com.fenvemex.hslog.core;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.db.LogRecordDao;
import com.fenvemex.hslog.dispatch.ConfigFetchScheduler;
import com.fenvemex.hslog.dispatch.CrashHandler;
import com.fenvemex.hslog.dispatch.LogSendScheduler;
import com.fenvemex.hslog.util.PrefsStore;

import java.io.File;

/**
 * 启动后清理线程，删除过期日志文件并触发配置拉取
 */
class CleanupThread extends Thread {
    final HSLogCore owner;

    CleanupThread(HSLogCore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            PrefsStore prefStore = PrefsStore.getInstance();
            // Comparing before saving means an upgrade from a stored 8 to secondaryVersion 9
            // clears records once; later runs see 9 > 9 as false and skip the clearing.
            if (HSLogCore.secondaryVersion > prefStore.getVersionCode()) {
                prefStore.setVersionCode(HSLogCore.secondaryVersion);
                LogRecordDao logRecordDao = new LogRecordDao(HSLogCore.appContext);
                logRecordDao.deleteRecordsUpTo(-1);
            }
            File dir = new File(LogConfig.channelCode);
            // listFiles returns null when the directory does not exist or cannot be read, so the
            // loop is guarded.
            File[] files = dir.listFiles();
            if (files != null) {
                long now = System.currentTimeMillis();
                for (File file : files) {
                    if (file.isFile() && file.getName().contains("log.txt.bak") && now - file.lastModified() > LogConfig.ONE_WEEK_MILLIS) {//log_7天以前的bak
                        file.delete();

                    }
                }
            }
        } catch (Exception e) {
        }
        // These resets and the fetch run whether or not the cleanup above threw, because the catch
        // swallows any exception. Zeroing nextFetchTime just before fetchConfigIfDue is called
        // makes that call's due check start from zero.
        CrashHandler.getInstance().sending = false;
        LogSendScheduler.ready = false;
        ConfigFetchScheduler.nextFetchTime = 0L;
        ConfigFetchScheduler.fetchConfigIfDue();
    }
}
