/*
 * Builds the statistics upload body. It holds a flat set of device fields: several identifiers
 * passed through EncryptUtils.aesEncrypt, Build values, DeviceInfo ids and StatisticsInfo values.
 * It also holds a data array rebuilt from queued KvLogRecord entries; StatisticsReporter stores
 * each event's JSON text as the record key, and buildDataArray parses that text back into objects.
 * Any exception while filling fields is logged and the object is returned with the fields set so
 * far, so an early failure drops every later field, including data.
 */
package com.fenvemex.hslog.protocol;

import android.os.Build;
import android.text.TextUtils;

import com.fenvemex.hslog.StatisticsInfo;
import com.fenvemex.hslog.db.KvLogRecord;
import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.EncryptUtils;
import com.fenvemex.hslog.util.PrefsStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计数据上传请求体构建器，负责组装设备信息和统计数据
 */
public class StatisticsParams extends EmptyParams {
    private List logs;

    public StatisticsParams(List logs) {
        this.logs = logs;
    }

    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        if (paramsObj == null) {
            paramsObj = new JSONObject();
        }
        try {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            // The MAC comes from PrefsStore, where StatisticsReporter.report saves the latest
            // value from StatisticsInfo.
            paramsObj.put("mac", EncryptUtils.aesEncrypt("PLACEHOLDER_MAC_", PrefsStore.getInstance().getWifiMac()));
            paramsObj.put("deviceId", DeviceInfo.getAndroidId());
            paramsObj.put("imei", EncryptUtils.aesEncrypt("PLACEHOLDER_IMEI", deviceInfo.getImei()));
            paramsObj.put("os", "android");
            paramsObj.put("ua", android.os.Build.MODEL);
            paramsObj.put("channelId", deviceInfo.getChannelId());
            paramsObj.put("osVersion",android.os.Build.VERSION.RELEASE);
            paramsObj.put("r", deviceInfo.getResolution());
            paramsObj.put("androidSerial", EncryptUtils.aesEncrypt("PLACEHOLDER_SER_", Build.SERIAL));
            paramsObj.put("imsi", EncryptUtils.aesEncrypt("PLACEHOLDER_IMSI", DeviceInfo.getImsi()));
            paramsObj.put("brand", Build.BRAND);
            paramsObj.put("device", Build.DEVICE);
            paramsObj.put("product", Build.PRODUCT);
            paramsObj.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            paramsObj.put("manufacturer", Build.MANUFACTURER);
            paramsObj.put("appKey",deviceInfo.getPartnerId());
            paramsObj.put("umid",StatisticsInfo.getUmid());
            paramsObj.put("cid", StatisticsInfo.getCid());
            String reserve = StatisticsInfo.getReserve();
            // reserve is sent only when non-empty. umid and cid are always put, though org.json
            // drops a key whose value is null.
            if (!TextUtils.isEmpty(reserve)) {
                paramsObj.put("reserve", reserve);
            }
            paramsObj.put("data", buildDataArray(logs));
        } catch (Exception e) {
            HSLogCore.logger.e(e);
        }
        super.buildParams(paramsObj);
        return paramsObj;

    }

    private static JSONArray buildDataArray(List records) {
        JSONArray dataArray = new JSONArray();
        // A null list throws here; the outer catch logs it and the body goes out without data.
        for (Object record1 : records) {
            KvLogRecord record = (KvLogRecord) record1;
            try {
                // A key that is not valid JSON object text is skipped silently, so the array can
                // be shorter than the list. For example, three records with one bad key give two
                // items.
                JSONObject item = new JSONObject(record.getKey());
                dataArray.put(item);
            } catch (Exception e) {
            }
        }
        return dataArray;
    }

}
