/*
 * Encrypted POST task that builds its own DeviceParams and an ExtArgsResponse parser in prepare(),
 * so any params given to setParams are replaced before the request body is built.
 */
package com.fenvemex.hslog.task;

import com.fenvemex.hslog.protocol.DeviceParams;
import com.fenvemex.hslog.protocol.ExtArgsResponse;

/**
 * 扩展指令
 */
public class ExtArgsTask extends BaseTask {

    public ExtArgsTask() {
        super();
    }

    @Override
    protected void prepare() {
        params = new DeviceParams();
        parser = new ExtArgsResponse();
    }

    @Override
    public String getUrl() {
        return "http://log-sh.service.example:9443/mkdev/";
    }

    @Override
    public String getTaskName() {
        return "ExtArgsTask";
    }
    @Override
    protected boolean isEncrypted(){
        return true;
    }
}
