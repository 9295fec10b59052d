/*
 * Reads device identifiers through the telephony service, and the model and maker from the build
 * constants. The two telephony readers catch every exception, so a missing permission, a null
 * manager or a null id all end in "" and never null.
 */
package com.fenvemex.connectsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * The device id, or "" when it can't be read (no permission, no telephony).
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        try {
            // getSystemService can return null on a device without telephony, hence the null check
            // before getDeviceId.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The subscriber id, or "" when it can't be read.
     */
    @SuppressLint("HardwareIds")
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Same pattern as getIMEI: a null manager or a null subscriber id both become "" on
            // the next line.
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Build constants are fixed for the process, so these two need no context or error handling.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
