/*
 * No-op RequestParams: buildParams returns its argument as is and parseResponse ignores the
 * response, so subclasses override only the side they need.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONObject;

/**
 * 请求体构建基类，提供子类参数注入的默认实现
 */
public class BaseParams implements RequestParams {
    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        return paramsObj;
    }

    @Override
    public void parseResponse(JSONObject responseObj) {
    }
}
