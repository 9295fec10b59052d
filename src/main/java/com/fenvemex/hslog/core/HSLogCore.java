/*
 * Initializes the logging engine once per process, and only in the app's main process. It picks a
 * storage root and a debug flag from a config.ini properties file, opens the log file, builds the
 * shared HSLog logger, installs the crash handler, stores the partner and channel ids on
 * DeviceInfo, and starts CleanupThread. The static fields appContext, logger and debugEnabled are
 * shared state that other classes read, so they hold values only after init has run.
 * loadDebugConfig must run before initLogFile, because it sets LogConfig.channelCode, the
 * directory prefix of the log file.
 */
package com.fenvemex.hslog.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.fenvemex.hslog.HSLog;
import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.dispatch.CrashHandler;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Properties;

/**
 * 日志核心引擎，负责初始化和配置加载
 */
public class HSLogCore {
    public static Context appContext;
    private static boolean initialized;
    public static boolean debugEnabled;
    public static final String SDK_VERSION = "1.8.180720";
    /**
     * Both numbers are passed to HSLog. CleanupThread also compares secondaryVersion with the
     * stored version to decide whether to clear records.
     */
    public static final int primaryVersion = 4;
    public static final int secondaryVersion = 9;
    public static HSLog logger;
    private static final String LOG_CONFIG_KEY = "lc";

    public void init(Context context, String partnerId, String channelId) {
        // The check-and-set happens under the class lock, so two concurrent init calls cannot both
        // get past it. Repeat calls, and calls from a non-main process, return without doing
        // anything.
        synchronized (HSLogCore.class) {
            if (initialized || !isMainProcess(context)) {
                return;
            }
            initialized = true;
        }
        appContext = context;
        debugEnabled = loadDebugConfig();
        initLogFile();
        logger = new HSLog(primaryVersion, secondaryVersion, SDK_VERSION, debugEnabled);
        CrashHandler.getInstance().install();
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        deviceInfo.setPartnerId(partnerId);
        deviceInfo.setChannelId(channelId);
        startCleanupThread();
    }

    private void initLogFile() {
        try {
            // The path is the logpick directory plus the package name, e.g.
            // <root>/hsad/logpick/com.example.app_log.txt.
            Logger2.init(LogConfig.channelCode + appContext.getPackageName() + "_log.txt", Logger2.MAX_LOG_SIZE);
        } catch (Exception e) {
            CrashHandler.getInstance().reportText("HSLogInitError:" + CrashHandler.summarize(e), null);
        }
    }

    /**
     * Returns true only when config.ini holds key lc with exactly the value "yes". It creates the
     * file when it is absent. It also fixes LogConfig.appKey as the storage root: external storage
     * normally, the app files directory if anything in the try throws. channelCode and sessionCode
     * are then derived from that root.
     */
    private boolean loadDebugConfig() {
        boolean debug = false;
        LogConfig.appKey = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File configFile = new File(LogConfig.appKey + "/hsad/prop/config.ini");
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) {
                configFile.createNewFile();
            }
            fis = new FileInputStream(configFile);
            Properties props = new Properties();
            props.load(fis);
            String logConfigValue;
            if (props.containsKey(LOG_CONFIG_KEY)
                    && (logConfigValue = (String) props.get(LOG_CONFIG_KEY)) != null
                    && logConfigValue.equals("yes")) {
                debug = true;
            } else {
                debug = false;
            }
            fos = new FileOutputStream(configFile, true);
        } catch (Exception e) {
            // 外部存储不可用时改用应用私有目录
            LogConfig.appKey = appContext.getFilesDir().getAbsolutePath();
        }
        try {
            if (fis != null) {
                fis.close();
            }
            if (fos != null) {
                fos.close();
            }
        } catch (Exception e) {
        }

        // The suffixes are applied whichever root was chosen. For example, root
        // /storage/emulated/0 gives appKey /storage/emulated/0/hsad/, channelCode
        // /storage/emulated/0/hsad/logpick/ and sessionCode
        // /storage/emulated/0/hsad/prop/config.ini.
        LogConfig.appKey += "/hsad/";
        LogConfig.channelCode = LogConfig.appKey + "logpick/";
        LogConfig.sessionCode = LogConfig.appKey + "prop/config.ini";
        return debug;
    }

    private void startCleanupThread() {
        new CleanupThread(this).start();
    }

    @SuppressWarnings("deprecation")
    private boolean isMainProcess(Context context) {
        String pkgName = context.getPackageName();
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo archiveinfo : processList) {
            if (archiveinfo.pid == pid) {
                if (pkgName.equals(archiveinfo.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
