/*
 * Finishes a CrashHandler error batch. Success deletes the sent records and, when fewer than five
 * were sent, delays the next send thirty minutes; failure delays it by the retry interval. Both
 * paths clear sending so flushPending can run again.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.db.LogRecord;
import com.fenvemex.hslog.db.LogRecordDao;
import com.fenvemex.hslog.task.TaskCallback;

import java.util.List;

class LogSendCallback implements TaskCallback{
    final CrashHandler owner;
    final LogRecordDao database;
    final List list;
    final int size;

    LogSendCallback(CrashHandler crashHandler,LogRecordDao logRecordDao,List list,int i){
        this.owner=crashHandler;
        this.database=logRecordDao;
        this.list=list;
        this.size=i;
    }

    @Override
    public void onSuccess(Object response){
        // Deletes records up to the id of the last one in the sent list; size is at least 1
        // because flushPending only submits non-empty lists.
        database.deleteRecordsUpTo(((LogRecord) list.get(size - 1)).getId());
        // With 5 or more records, nextSendTime is left as is and the next flushPending call may
        // send at once.
        if(size < 5){
            CrashHandler.nextSendTime = System.currentTimeMillis() + LogConfig.THIRTY_MINUTES_MILLIS;
        }
        owner.sending = false;
    }

    @Override
    public void onFailure(int statusCode, String statusDesc, Object response){
        CrashHandler.nextSendTime = System.currentTimeMillis() + LogConfig.RETRY_INTERVAL_MILLIS;
        owner.sending = false;
    }
}
