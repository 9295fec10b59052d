/*
 * Persists DailyScheduler's next run time after a successful ExtArgsTask, or moves it to one
 * minute from now after a failure so runDailyIfDue tries again soon.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.task.TaskCallback;
import com.fenvemex.hslog.util.PrefsStore;

final class SettingsSyncCallback implements TaskCallback{

    SettingsSyncCallback(){
    }

    @Override
    public void onSuccess(Object response){
        PrefsStore.getInstance().setExtArgs(DailyScheduler.lastDailyRun);
    }

    @Override
    public void onFailure(int statusCode,String statusDesc,Object response){
        DailyScheduler.lastDailyRun = System.currentTimeMillis() + 60 * 1000;
    }
}
