/*
 * Holds one configuration entry as a configKey/configValue string pair; both fields are mutable
 * and unchecked.
 */
package com.fenvemex.peanutwifimodel.db.entity;

public class ClientConfig {

    private String configKey;
    private String configValue;

    public ClientConfig(String configKey, String configValue) {
        this.configKey = configKey;
        this.configValue = configValue;
    }

    /**
     * Leaves both fields null; set them before relying on them.
     */
    public ClientConfig() {
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
