/*
 * Parses a response as ResponseParams does and also reads the integer data field. data stays 0
 * when that field is missing or not numeric, and also when the response is null.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONObject;

/**
 * 通用数据响应，携带服务端返回的整数数据字段
 */
public class DataResponse extends ResponseParams {
    private int data;

    public int getData() {
        return this.data;
    }

    @Override
    public void parseResponse(JSONObject responseObj) {
        if (responseObj != null) {
            super.parseResponse(responseObj);
            this.data = responseObj.optInt("data");
        }
    }
}
