/*
 * Reads network facts through system services taken from ContextManager's application context: the
 * Wi-Fi MAC, the IMEI and whether a connection is active. The two identifier readers catch every
 * exception, including a null manager and a refused permission, and return "". isNetworkConnected
 * instead checks its manager for null and catches nothing.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.fenvemex.foundationmobile.manager.ContextManager;

public class NetworkUtil {

    /**
     * The Wi-Fi MAC address, "" when it can't be read.
     */
    public static String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) ContextManager.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null WifiManager throws here and lands in the catch, giving "".
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The device's IMEI, "" when the phone or the permission is missing.
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) ContextManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // No null check on tm: a null manager throws and is caught below, giving "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) ContextManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one still connecting, gives false.
        return info != null && info.isConnected();
    }
}
