/*
 * Holds a config payload that arrives compressed. Setting data decompresses it, then parses the
 * text as a JSON list of ClientConfig, so the text and the parsed list are kept side by side.
 */
package com.fenvemex.peanutwifimodel.db.entity;

import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.web.HSCMSBase;

import java.io.IOException;
import java.util.List;

public class HSCMSConfig extends HSCMSBase {
    private String data;
    public List<ClientConfig> configList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        try {
            this.data = HSCMSBase.uncompress(data);
            configList = JsonBuilder.getObjectLstFromJsonString(this.data, ClientConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<ClientConfig> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ClientConfig> configList) {
        this.configList = configList;
    }
}
