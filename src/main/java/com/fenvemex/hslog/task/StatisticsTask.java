/*
 * Encrypted POST task whose reply is decoded by a StatisticsResponse parser made in prepare();
 * unlike ExtArgsTask it builds no params, so the caller must call setParams before running.
 */
package com.fenvemex.hslog.task;

import com.fenvemex.hslog.protocol.StatisticsResponse;

/**
 * 统计任务
 */
public class StatisticsTask extends BaseTask {
    public StatisticsTask() {
        super();
    }

    @Override
    protected void prepare() {
        parser = new StatisticsResponse();
    }

    @Override
    public String getUrl() {
        return "http://log-sh.service.example:9442/mksdk/";
    }

    @Override
    public String getTaskName() {
        return "statisticsTask";
    }

    @Override
    protected boolean isEncrypted() {
        return true;
    }
}
