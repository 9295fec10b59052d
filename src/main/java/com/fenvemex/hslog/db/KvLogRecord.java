/*
 * Plain holder for one tb2 row: the row id set after an insert or read, a text key and a long
 * timestamp, which KvLogDao maps to data1 and data2.
 */
package com.fenvemex.hslog.db;

public class KvLogRecord {
    private int recordId;
    private String key;
    private long timestamp;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
