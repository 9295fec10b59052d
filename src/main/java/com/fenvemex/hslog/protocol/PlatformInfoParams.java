/*
 * Builds the baseInfo block that the other builders nest: platform fixed at 1, the IMEI and
 * resolution from DeviceInfo, and the Build brand and model. It creates the object when null is
 * passed.
 */
package com.fenvemex.hslog.protocol;

import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.util.DeviceInfo;

import org.json.JSONObject;

public class PlatformInfoParams extends BaseParams {
    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        if (paramsObj == null) {
            paramsObj = new JSONObject();
        }
        try {
            paramsObj.put("platform", 1);
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            // Unlike DeviceParams and StatisticsParams, this builder puts the IMEI unencrypted.
            paramsObj.put("imei", deviceInfo.getImei());
            paramsObj.put("resolution", deviceInfo.getResolution());
            paramsObj.put("brand", android.os.Build.BRAND);
            paramsObj.put("model", android.os.Build.MODEL);
        } catch (Exception e) {
            HSLogCore.logger.e(e);
        }
        return paramsObj;
    }
}
