/*
 * Groups a log key, a log value and a time string into one entry. The public fields are filled
 * only by the constructor.
 */
package com.fenvemex.connectsdk.bean;

/**
 * One log entry waiting for upload.
 */
public class UploadData {
    public String log_key;
    public String log_value;
    public String time;

    public UploadData(String log_key, String log_value, String time) {
        this.log_key = log_key;
        this.log_value = log_value;
        this.time = time;
    }
}
