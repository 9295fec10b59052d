/*
 * Builds a request body that nests a PlatformInfoParams object under baseInfo. It creates the JSON
 * object when null is passed, then passes it through the superclass, which returns it unchanged.
 */
package com.fenvemex.hslog.protocol;

import org.json.JSONException;
import org.json.JSONObject;

import com.fenvemex.hslog.core.HSLogCore;

/**
 * 携带基础设备信息的请求参数
 */
public class BaseInfoParams extends EmptyParams {
    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        if (paramsObj == null) {
            paramsObj = new JSONObject();
        }
        try {
            paramsObj.put("baseInfo", new PlatformInfoParams().buildParams(null));
        } catch (JSONException e) {
            HSLogCore.logger.e(e);
        }
        super.buildParams(paramsObj);
        return paramsObj;
    }
}
