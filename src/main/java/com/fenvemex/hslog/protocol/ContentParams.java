/*
 * Builds a body with the PlatformInfoParams block under baseInfo and the constructor's string
 * under dContent, creating the JSON object when null is passed.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONException;
import org.json.JSONObject;

import com.fenvemex.hslog.core.HSLogCore;

/**
 * 带内容字段的请求参数
 */
public class ContentParams extends EmptyParams {
    private String content;

    public ContentParams(String content) {
        this.content = content;
    }

    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        if (paramsObj == null) {
            paramsObj = new JSONObject();
        }
        try {
            paramsObj.put("baseInfo", new PlatformInfoParams().buildParams(null));
            // With org.json, putting a null content removes dContent instead of storing a null.
            paramsObj.put("dContent", this.content);
        } catch (JSONException e) {
            HSLogCore.logger.e(e);
        }
        super.buildParams(paramsObj);
        return paramsObj;
    }
}
