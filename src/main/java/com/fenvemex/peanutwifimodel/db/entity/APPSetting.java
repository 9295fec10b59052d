/*
 * Mutable key/value pair of strings with getters and setters and no validation.
 */
package com.fenvemex.peanutwifimodel.db.entity;

public class APPSetting {

    private String key;
    private String value;

    public APPSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves key and value null until the setters are called.
     */
    public APPSetting() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
