/*
 * Holds one row of the upload_log table as read and written by UploadLogDao: a nullable row id,
 * the log text and a modification time.
 */
package com.fenvemex.connectsdk.db;

/**
 * A log upload that failed, kept to be sent again.
 */
public class UploadLog {
    /**
     * Null until the row is inserted; the DAO then sets it from the new rowid.
     */
    private Long id;
    private String logData;
    private long modifyTime;

    public UploadLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogData() {
        return logData;
    }

    public void setLogData(String logData) {
        this.logData = logData;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
