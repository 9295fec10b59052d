/*
 * Unencrypted POST task that decodes its reply with a DataResponse parser made in prepare(); the
 * caller must set request params before running it.
 */
package com.fenvemex.hslog.task;

import com.fenvemex.hslog.protocol.DataResponse;

/**
 * 获取配置文件
 */
public class GetConfigTask extends BaseTask {

    public GetConfigTask() {
        super();
    }

    @Override
    protected void prepare() {
        parser = new DataResponse();
    }

    @Override
    public String getUrl() {
        return "http://log.service.example/v1/log/getConfig";
    }


    @Override
    public String getTaskName() {
        return "GetConfig";
    }
}
