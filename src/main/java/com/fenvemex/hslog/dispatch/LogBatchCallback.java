/*
 * Continues or pauses the statistics send loop after each batch that LogSendScheduler submits.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.db.KvLogDao;
import com.fenvemex.hslog.db.KvLogRecord;
import com.fenvemex.hslog.task.TaskCallback;

import java.util.List;

final class LogBatchCallback implements TaskCallback{
    final KvLogDao manager;
    final List items;
    final int count;

    LogBatchCallback(KvLogDao kvLogDao,List list,int i){
        this.manager=kvLogDao;
        this.items=list;
        this.count=i;
    }

    @Override
    public void onSuccess(Object response){
        // Deletes through the id of the batch's last record, so count must be at least 1;
        // sendPending only builds this callback for non-empty lists.
        manager.deleteUpTo(((KvLogRecord) items.get(count - 1)).getRecordId());
        // A batch of 9 or fewer ends the loop with a 10-second back-off and a daily check, while
        // 10 or more sends the next batch at once.
        if(count < 10){
            //如果少于<10,就直接退出了,不再请求
            LogSendScheduler.backOff();
            DailyScheduler.runDailyIfDue();
        }else{
            LogSendScheduler.sendPending();
        }
    }

    @Override
    public void onFailure(int statusCode,String statusDesc,Object response){
        //失败则进行10秒后再次发送
        LogSendScheduler.backOff();
    }
}
