/*
 * Lets each request put its fields into the outgoing JSON and then read the JSON reply.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONObject;

/**
 * 请求参数接口：生成请求json，解析返回json
 */
public interface RequestParams {
    JSONObject buildParams(JSONObject paramsObj);

    void parseResponse(JSONObject responseObj);
}
