/*
 * Singleton wrapper over the private SharedPreferences file named hslog, storing a version code, a
 * Wi-Fi MAC string and an extArgs long. The instance is built when the class loads and reads
 * HSLogCore.appContext at that moment, so that context must be set before the first use.
 */
package com.fenvemex.hslog.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvemex.hslog.core.HSLogCore;

/**
 * sharePreference封装类
 */
public class PrefsStore {

    private static final String PREFS_NAME = "hslog";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static PrefsStore INSTANCE = new PrefsStore();

    private final String KEY_WIFI_MAC = "wifi_mac";

    private final String KEY_EXT_ARGS ="extArgs";

    private SharedPreferences prefs;
    private String wifiMacCache;

    private PrefsStore() {
        prefs = HSLogCore.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.commit();
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public int getVersionCode() {
        return prefs.getInt(KEY_VERSION_CODE, 9);
    }

    public void setVersionCode(int versionCode) {
        putInt(KEY_VERSION_CODE, versionCode);
    }

    public String getWifiMac() {
        // Cached in memory after the first nonempty read; a missing key keeps returning null and
        // is read again on each call.
        if (TextUtils.isEmpty(wifiMacCache)) {
            wifiMacCache = prefs.getString(KEY_WIFI_MAC, null);
        }
        return wifiMacCache;
    }

    public void setWifiMac(String wifiMac) {
        // Empty or unchanged values are skipped, which avoids a disk write; the stored MAC cannot
        // be cleared through this method.
        if (!TextUtils.isEmpty(wifiMac) && !wifiMac.equals(wifiMacCache)) {
            wifiMacCache = wifiMac;
            putString(KEY_WIFI_MAC, wifiMac);
        }
    }

    public long getExtArgs(){
        return prefs.getLong(KEY_EXT_ARGS,0L);
    }

    public void setExtArgs(long extArgs){
        putLong(KEY_EXT_ARGS,extArgs);
    }
}
