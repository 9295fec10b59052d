/*
 * Runs an ExtArgsTask at most once per due time, loading that time from PrefsStore when the class
 * initializes. SettingsSyncCallback stores the new time on success, or sets a retry one minute
 * away on failure.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.task.ExtArgsTask;
import com.fenvemex.hslog.task.TaskManager;
import com.fenvemex.hslog.util.PrefsStore;

public class DailyScheduler {
        static long lastDailyRun;
    static{
        lastDailyRun = PrefsStore.getInstance().getExtArgs();
    }
    public static void runDailyIfDue(){
        long now=System.currentTimeMillis();
        if(now>=lastDailyRun){
            // Set before submitting so calls made during the task do not submit again; this is the
            // value SettingsSyncCallback persists.
            lastDailyRun = now+ LogConfig.ONE_DAY_MILLIS;
            ExtArgsTask task=new ExtArgsTask();
            task.setCallback(new SettingsSyncCallback());
            TaskManager.getInstance().submit(task);
        }
    }
}
