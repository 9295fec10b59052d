/*
 * Base response parser that holds a result code and message read from resultCode and resultMsg. A
 * null response leaves the code at -1 and the message null.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONObject;

/**
 * 通用服务端响应解析，提取返回码和描述
 */
public class ResponseParams extends BaseParams {
    protected int resultCode = -1;
    protected String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    @Override
    public void parseResponse(JSONObject responseObj) {
        if (responseObj != null) {
            this.resultCode = responseObj.optInt("resultCode", -1);
            this.resultMsg = responseObj.optString("resultMsg");
        }
    }
}
