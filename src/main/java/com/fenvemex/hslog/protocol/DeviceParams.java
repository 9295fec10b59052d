/*
 * Builds a fresh request object, ignoring the argument, with the protocol version, the OS release,
 * the encrypted IMEI and IMSI, and the device JSON from DeviceInfoCollector under extArgs. Any
 * failure is logged, and the object is returned with whatever fields were set before it.
 */
package com.fenvemex.hslog.protocol;

import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.DeviceInfoCollector;
import com.fenvemex.hslog.util.EncryptUtils;

import org.json.JSONObject;

/**
 * 上传请求参数，包含版本号、加密设备标识和扩展参数
 */
public class DeviceParams extends EmptyParams {
    /**
     * 报文格式版本号
     */
    private static final int PROTOCOL_VERSION = 2;

    @Override
    public JSONObject buildParams(JSONObject paramsObj) {
        JSONObject requestObj = new JSONObject();
        try {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            requestObj.put("version", PROTOCOL_VERSION);
            requestObj.put("osVersion", android.os.Build.VERSION.RELEASE);
            // Each identifier is passed to EncryptUtils.aesEncrypt together with its own fixed
            // string. An exception in any of these calls skips the remaining fields, including
            // extArgs.
            requestObj.put("imei", EncryptUtils.aesEncrypt("PLACEHOLDER_IMEI", deviceInfo.getImei()));
            requestObj.put("imsi", EncryptUtils.aesEncrypt("PLACEHOLDER_IMSI", DeviceInfo.getImsi()));
            requestObj.put("extArgs", DeviceInfoCollector.buildDeviceJson(HSLogCore.appContext));
        } catch (Exception e) {
            HSLogCore.logger.e(e);
        }
        return super.buildParams(requestObj);
    }
}
