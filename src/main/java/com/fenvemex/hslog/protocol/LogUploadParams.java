/*
 * Builds a log upload body: the PlatformInfoParams block under baseInfo, plus a logList array with
 * one object per LogRecord. Each object maps type, code, name, message and payload to srcType,
 * versionCode, versionName, eKey and eList.
 */
package com.fenvemex.hslog.protocol;

import java.util.List;

import com.fenvemex.hslog.db.LogRecord;
import com.fenvemex.hslog.core.HSLogCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志列表上传请求参数
 */
public class LogUploadParams extends EmptyParams {
    /**
     * Raw list: buildLogList casts each element to LogRecord, so an element of any other type
     * throws ClassCastException.
     */
    private List logs;

    public LogUploadParams(List logs) {
        this.logs = logs;
    }

    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        if (paramsObj == null) {
            paramsObj = new JSONObject();
        }
        try {
            paramsObj.put("baseInfo", new PlatformInfoParams().buildParams(null));
            paramsObj.put("logList", buildLogList(this.logs));
        } catch (JSONException e) {
            HSLogCore.logger.e(e);
        }
        super.buildParams(paramsObj);
        return paramsObj;
    }

    private JSONArray buildLogList(List logRecords) {
        JSONArray logArray = new JSONArray();
        for (LogRecord log : (List<LogRecord>) logRecords) {
            JSONObject logItem = new JSONObject();
            try {
                logItem.put("srcType", log.getType());
                logItem.put("versionCode", log.getCode());
                logItem.put("versionName", log.getName());
                logItem.put("eKey", log.getMessage());
                // The payload must be a JSON array string such as "[1,2]". If it fails to parse,
                // that record is left out of logList and the remaining records are still added.
                logItem.put("eList", new JSONArray(log.getPayload()));
                logArray.put(logItem);
            } catch (JSONException e) {
                HSLogCore.logger.e(e);
            }
        }
        return logArray;
    }
}
