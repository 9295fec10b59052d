/*
 * Gathers build, display, locale, time zone and app identity values into one flat JSON object.
 * Screen figures come from the context's display metrics, and the id and version code come from
 * DeviceInfo.
 */
package com.fenvemex.hslog.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备扩展信息采集，用于每日设备上报的extArgs
 */
public class DeviceInfoCollector {

    /**
     * Hardware, system and locale details of this device; a failed put leaves the fields added
     * before it.
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject deviceObj = new JSONObject();
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            deviceObj.put("manufacturer", Build.MANUFACTURER);
            deviceObj.put("brand", Build.BRAND);
            deviceObj.put("model", Build.MODEL);
            deviceObj.put("board", Build.BOARD);
            deviceObj.put("hardware", Build.HARDWARE);
            // SUPPORTED_ABIS is ordered by preference, so its first entry is the primary ABI; an
            // empty array gives an empty string.
            deviceObj.put("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
            deviceObj.put("sdk", Build.VERSION.SDK_INT);
            // The resolution is width*height in pixels, such as 1080*1920, and density is the dpi
            // value, such as 480.
            deviceObj.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
            deviceObj.put("density", dm.densityDpi);
            deviceObj.put("language", Locale.getDefault().toString());
            // The time zone is stored as its ID, such as Asia/Shanghai, not as an offset.
            deviceObj.put("timezone", TimeZone.getDefault().getID());
            deviceObj.put("androidId", DeviceInfo.getAndroidId());
            deviceObj.put("packageName", context.getPackageName());
            deviceObj.put("versionCode", DeviceInfo.getInstance().getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceObj;
    }
}
