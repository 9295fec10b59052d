/*
 * Records one statistics event. It saves the event's MAC in PrefsStore and stamps the event with
 * local time corrected by the server offset. It serializes selected StatisticsInfo fields to JSON,
 * passing several through EncryptUtils.aesEncrypt. It stores that JSON text as the key of a
 * KvLogRecord in KvLogDao, then calls LogSendScheduler.sendIfReady. StatisticsParams later parses
 * the stored key text back into its data array.
 */
package com.fenvemex.hslog.statistics;

import com.fenvemex.hslog.StatisticsInfo;
import com.fenvemex.hslog.db.KvLogDao;
import com.fenvemex.hslog.db.KvLogRecord;
import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.dispatch.LogSendScheduler;
import com.fenvemex.hslog.protocol.StatisticsResponse;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.EncryptUtils;
import com.fenvemex.hslog.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    public static void report(StatisticsInfo info) {
        KvLogRecord record = new KvLogRecord();
        PrefsStore.getInstance().setWifiMac(info.getMac());
        // Adding serverTimeOffset aligns the stamp with server time. For example, local
        // 1700000000000 with offset 5000 gives 1700000005000. The same value goes to both the
        // record and clientTime.
        long timestamp = System.currentTimeMillis() + StatisticsResponse.serverTimeOffset;
        record.setTimestamp(timestamp);
        JSONObject payload = new JSONObject();
        try {
            HSLogCore.logger.d("StatisticsImpl", info.getMn());
            payload.put("apn", EncryptUtils.aesEncrypt("PLACEHOLDER_APN_", info.getApn()));
            payload.put("city", EncryptUtils.aesEncrypt("PLACEHOLDER_AREA", info.getCity()));
            payload.put("clientIp", info.getClientIp());
            payload.put("clientTime", String.valueOf(timestamp));
            payload.put("display", android.os.Build.DISPLAY);
            payload.put("ext", info.getExt());
            payload.put("lat", info.getLat());
            payload.put("lon", info.getLon());
            payload.put("mid", info.getMid());
            payload.put("mn", info.getMn());
            payload.put("networkOperatorName", DeviceInfo.getOperatorName());
            payload.put("phone", EncryptUtils.aesEncrypt("PLACEHOLDER_MOB_", info.getPhone()));
            payload.put("reffer", info.getReffer());
            payload.put("request", info.getRequest());
            payload.put("uid", EncryptUtils.aesEncrypt("PLACEHOLDER_UID_", info.getUid()));
            payload.put("version", String.valueOf(DeviceInfo.getInstance().getVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        record.setKey(payload.toString());
        KvLogDao.getInstance().insert(record);
        LogSendScheduler.sendIfReady();
    }
}
