/*
 * Unencrypted POST upload task with a ResponseParams parser; BaseTask keeps its request body out
 * of the debug log, and the caller must supply params.
 */
package com.fenvemex.hslog.task;

import com.fenvemex.hslog.protocol.ResponseParams;

/**
 * 日志上传任务
 */
public class LogUploadTask extends BaseTask {

    public LogUploadTask() {
        super();
    }

    @Override
    protected void prepare() {
        parser = new ResponseParams();
    }


    @Override
    public String getUrl() {
        return "http://log.service.example/v1/log/debugUpload";
    }

    @Override
    public String getTaskName() {
        return "logUpload";
    }
}
