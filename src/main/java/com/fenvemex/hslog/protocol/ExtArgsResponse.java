/*
 * Reads the result code from the string field c, parsed to an int, and the message from m, instead
 * of resultCode and resultMsg.
 */
package com.fenvemex.hslog.protocol;

import com.fenvemex.hslog.core.HSLogCore;

import org.json.JSONObject;

/**
 * 扩展参数上传响应解析，使用 "c"/"m" 短字段名作为返回码和描述
 */
public class ExtArgsResponse extends ResponseParams {
    @Override
    public void parseResponse(JSONObject responseObj) {
        if (responseObj != null) {
            String rawCode = responseObj.optString("c", "-1");
            try {
                // A non-numeric c such as "ok" is only logged, and resultCode keeps its default of
                // -1. A missing c also gives -1.
                this.resultCode = Integer.parseInt(rawCode);
            } catch (Exception e) {
                HSLogCore.logger.i("ExtArgsResp", rawCode);
            }
            this.resultMsg = responseObj.optString("m");
        }
    }
}
