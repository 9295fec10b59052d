package com.fenvemex.hslog.db;

import android.text.TextUtils;

/**
 * One tb1 row. Only setId, setType, setCode and setPayload store their input unchanged.
 */
public class LogRecord {
    private int recordId;
    private int type;
    private int code;
    /**
     * name starts as "" and setName ignores null, so it is never null.
     */
    private String name = "";
    private String message;
    private String payload;

    public int getId() {
        return recordId;
    }

    public void setId(int id) {
        this.recordId = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        }
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null or empty message keeps the previous value, which is null at first. Quotes are
     * removed: it's "x" becomes its x.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message.replace("'", "").replace("\"", "");
        }
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    // Wraps the content in a one-entry JSON array stamped with the current time
    public void setEventContent(String eventContent) {
        // Null becomes "". Quotes are removed and backslashes and line breaks escaped so the text
        // stays one JSON string, e.g. say "hi"
        // gives {"eContent":"say hi","logTime":"<epoch ms>"}.
        if (eventContent == null) {
            eventContent = "";
        } else if (eventContent.length() > 0) {
            eventContent = eventContent.replace("'", "").replace("\"", "").replace("\\", "\\\\")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
        }
        this.payload = "[{\"eContent\":\"" + eventContent + "\",\"logTime\":\"" + System.currentTimeMillis() + "\"}]";
    }
}
