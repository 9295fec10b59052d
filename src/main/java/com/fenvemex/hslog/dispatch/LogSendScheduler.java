/*
 * Sends stored statistics records in batches through StatisticsTask, with LogBatchCallback either
 * sending the next batch or calling backOff. backOff clears ready and sets a retry time 10 seconds
 * out; sendIfReady restarts the loop once that time passes.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.db.KvLogDao;
import com.fenvemex.hslog.protocol.StatisticsParams;
import com.fenvemex.hslog.task.StatisticsTask;
import com.fenvemex.hslog.task.TaskManager;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogSendScheduler {
    public static boolean ready = true;
    private static long retryAt = 0;
    private static ReentrantLock lock = new ReentrantLock();

    /**
     * Acts only when ready is false, so the loop starts only after backOff has run at least once.
     */
    public static void sendIfReady(){
        if(!ready){
            // tryLock skips rather than waits when another thread holds the lock, so one caller
            // flips ready back and starts sendPending; the lock is released before sendPending
            // runs.
            if(lock.tryLock()){
                if(System.currentTimeMillis()-retryAt>0){
                    ready=true;
                    lock.unlock();
                    sendPending();
                }else{
                    lock.unlock();
                }
            }

        }
    }

    static void sendPending() {
        KvLogDao kvLogDao=KvLogDao.getInstance();
        List list=kvLogDao.queryRecent();
        int size = list.size();
        if(size>0){
            StatisticsTask statisticsTask=new StatisticsTask();
            statisticsTask.setParams(new StatisticsParams(list));
            statisticsTask.setCallback(new LogBatchCallback(kvLogDao,list,size));
            TaskManager.getInstance().submit(statisticsTask);

        }else{
            // An empty queue schedules another check in 10 seconds.
            backOff();
        }
    }

    static void backOff(){
        retryAt = System.currentTimeMillis()+10000;
        ready=false;
    }
}
