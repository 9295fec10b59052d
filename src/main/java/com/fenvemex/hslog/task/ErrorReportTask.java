/*
 * Unencrypted POST task for error reports that makes a plain ResponseParams parser in prepare();
 * the caller must set params first, or the run fails with an encode error.
 */
package com.fenvemex.hslog.task;

import com.fenvemex.hslog.protocol.ResponseParams;

/**
 * 错误上报
 */
public class ErrorReportTask extends BaseTask {
    public ErrorReportTask() {
        super();
    }

    @Override
    protected void prepare() {
        parser = new ResponseParams();
    }

    @Override
    public String getUrl() {
        return "http://log.service.example/v1/log/errorReport";
    }

    @Override
    public String getTaskName() {
        return "errorReport";
    }
}
