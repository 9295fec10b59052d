/*
 * Reads the app's own package data: the manifest's channel meta-data, the version code and the
 * version name. Each method catches any exception, prints it and returns a neutral default ("" or
 * 0), so none of them throws.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApkUtils {

    /**
     * The Umeng channel named by the manifest's UMENG_CHANNEL meta-data, "" when there is none.
     */
    public static String getUMChannel(Context context) {
        try {
            // GET_META_DATA is needed, otherwise metaData is null and the channel is never found.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // get with String.valueOf means a channel the manifest stores as a number still
                // comes out as text.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            // Flags 0 ask only for the basic package info, which is enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
