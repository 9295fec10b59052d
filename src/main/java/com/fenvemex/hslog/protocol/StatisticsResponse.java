/*
 * Parses the statistics upload reply like ExtArgsResponse, taking the code from c and the message
 * from m. It also derives a clock offset from the server time in t and stores it in the static
 * serverTimeOffset, which StatisticsReporter adds to local time.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONObject;

import com.fenvemex.hslog.core.HSLogCore;

/**
 * 统计上传响应解析，记录服务端时间用于校正本地时钟偏差
 */
public class StatisticsResponse extends ResponseParams {
    public static volatile long serverTimeOffset = 0L;

    @Override
    public void parseResponse(JSONObject responseObj) {
        if (responseObj != null) {
            String rawCode = responseObj.optString("c", "-1");
            try {
                this.resultCode = Integer.parseInt(rawCode);
            } catch (Exception e) {
                HSLogCore.logger.i("StatisticsResp", rawCode);
            }
            this.resultMsg = responseObj.optString("m");
            try {
                // Dots are removed before parsing, so "1700000000.123" becomes 1700000000123.
                // Against a local clock of 1700000000000 that gives an offset of 123. Timestamps
                // not above the threshold, and a missing or non-numeric t, keep the previous
                // offset.
                long serverTimeMs = Long.parseLong(responseObj.optString("t").replace(".", ""));
                if (serverTimeMs > 1511539200000L) {    //时间戳最小值必须是2017-11-25 00:00:00(北京时间)
                    serverTimeOffset = serverTimeMs - System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
