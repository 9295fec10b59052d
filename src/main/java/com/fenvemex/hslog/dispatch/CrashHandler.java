/*
 * Keeps a single handler that logs uncaught exceptions and passes them on to the previous default
 * handler. It also turns throwables or text into error records saved through LogRecordDao.
 * flushPending later reads recent saved records and submits them in one ErrorReportTask, and
 * LogSendCallback deletes what was sent and clears sending. The sending flag and nextSendTime
 * together gate flushPending, so no new batch is built while sending is true, and an empty result
 * waits thirty minutes.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.db.LogRecord;
import com.fenvemex.hslog.db.LogRecordDao;
import com.fenvemex.hslog.protocol.LogUploadParams;
import com.fenvemex.hslog.task.ErrorReportTask;
import com.fenvemex.hslog.task.TaskManager;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.Logger2;

import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    /**
     * Handler that was the default before install; uncaughtException forwards to it, so install
     * must run before any exception reaches this handler.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance = new CrashHandler();
    public static CrashHandler getInstance() {
        return instance;
    }
    private CrashHandler() {
    }

    /**
     * 下次允许发送待传日志的时间
     */
    static long nextSendTime = 0;
    /**
     * Starts true, so flushPending does nothing until LogSendCallback or another caller sets it
     * false.
     */
    public boolean sending = true;

    /**
     * 设为默认异常处理器，并保存原来的处理器
     */
    public void install(){
        // Read before replacing the default, otherwise the saved handler would be this object and
        // forwarding would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public void uncaughtException(Thread thread,Throwable ex){
        //log
        HSLogCore.logger.e(ex,"unCatEx"+ DeviceInfo.getInstance().getVersionCode());
        //交给原来的处理器
        defaultHandler.uncaughtException(thread,ex);
    }

    public void send(LogRecord logRecord){
        LogRecordDao logRecordDao=new LogRecordDao(HSLogCore.appContext);
        logRecordDao.saveRecord(logRecord);
    }
    public void report(Throwable throwable,String eventContext){
        String summary = summarize(throwable);
        reportText(summary, eventContext);
    }
    public void reportText(String message,String eventContent) {
        LogRecord logRecord=new LogRecord();
        logRecord.setType(4);
        logRecord.setCode(9);
        logRecord.setName("1.8.180720");
        logRecord.setMessage(message);
        logRecord.setEventContent(eventContent);

        getInstance().send(logRecord);
    }

    public void flushPending(){
        if(!sending){
            long now=System.currentTimeMillis();
            // Strictly later than nextSendTime; the initial 0 lets the first check pass.
            if(now-nextSendTime>0){
                LogRecordDao logRecordDao=new LogRecordDao(HSLogCore.appContext);
                List recentRecords=logRecordDao.getRecentRecords();
                int size=recentRecords.size();
                // An empty result pushes the next check thirty minutes out instead of submitting
                // an empty batch.
                if(size>0){
                    // Set before submitting so calls made while the task runs skip this block;
                    // LogSendCallback clears it on both success and failure.
                    sending=true;
                    ErrorReportTask task=new ErrorReportTask();
                    task.setParams(new LogUploadParams(recentRecords));
                    // The callback gets the same list and size so it can delete up to the last
                    // record sent.
                    task.setCallback(new LogSendCallback(this,logRecordDao,recentRecords,size));
                    TaskManager.getInstance().submit(task);
                }else {
                    nextSendTime=now+LogConfig.THIRTY_MINUTES_MILLIS;
                }
            }
        }
    }

    /**
     * 生成异常摘要：异常信息和第一个堆栈帧，再附加之后的com.nfyg.堆栈帧；
     * 取不到堆栈时返回异常的toString()
     */
    public static String summarize(Throwable throwable) {
        String summary;
        String stackTrace=Logger2.stackTraceToString(throwable);
        // Joining lines leaves the message and frames on one line, each frame after " at ". For
        // "E: m at a.B.c(B.java:1) at com.fenvemex.X.y(X.java:2)", index is 4 and position ends
        // just after "(B.java:1)".
        stackTrace=stackTrace.replace("\n\t"," ");
        stackTrace=stackTrace.replace("\t"," ");
        int position = 0;
        int index = stackTrace.indexOf(" at ");
        // An index of 0 or -1 (text starting with a frame, or no frame at all) falls through to
        // toString.
        if(index>0){
            // With no ')' after the frame, indexOf gives -1 and position 0, which sends the check
            // below to the else branch.
            position = stackTrace.indexOf(")", index) + 1;
            if(position>=2){
                // A message longer than 512 characters is cut to 512, and the first frame is still
                // appended.
                if(index>512){
                    summary=stackTrace.substring(0,512)+stackTrace.substring(index, position);
                }else {
                    summary=stackTrace.substring(0, position);
                }
                int count=2;
                // If a com.fenvemex. frame occurs before position, only one more is appended, else up
                // to two.
                if(stackTrace.indexOf("at com.fenvemex.") < position){
                    count=1;
                }
                for (int i = 0; i < count; i++) {
                    // Searching from position keeps each appended frame after the previous one.
                    index = stackTrace.indexOf("at com.fenvemex.", position);
                    if (index > 0) {
                        position = stackTrace.indexOf(")", index) + 1;
                        if (position > 0) {
                            summary += stackTrace.substring(index, position);
                        }
                        continue;
                    }
                    break;
                }

            }else{
                // Without a closing parenthesis, only the text before the first frame is kept,
                // capped at 512 characters.
                if(index>512){
                    summary=stackTrace.substring(0,512);
                }else {
                    summary=stackTrace.substring(0, index);
                }
            }
        }
        else{
            summary = throwable.toString();
        }
        return summary;
    }
}
