/*
 * Keeps SDK settings in a private preferences file named connect_sdk: any object serialised to
 * JSON under a key the caller chooses, plus a server-time offset and the user's phone. Each
 * getInstance call builds a new wrapper, but all of them open the same named file, so a write
 * through one is seen by the others. Writes use apply, so they return before the data reaches
 * disk.
 */
package com.fenvemex.connectsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: objects are kept as JSON under their key.
 */
public class SharedUtil {
    private static final String NAME = "connect_sdk";
    private static final String KEY_SERVER_TIME = "sp_server_time";
    private static final String KEY_USER_PHONE = "sp_user_phone";
    private final SharedPreferences sp;

    private SharedUtil(Context context) {
        // Using the application context means the wrapper keeps no reference to the shorter-lived
        // context it was given.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedUtil getInstance(Context context) {
        return new SharedUtil(context);
    }

    /**
     * The object kept under key, or null.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        // A key that was never written gives null without the parser being called.
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public void setNetConfig(String key, Object object) {
        sp.edit().putString(key, JSON.toJSONString(object)).apply();
    }

    /**
     * @param diff server time less local time, ms
     */
    public void setServerTime(long diff) {
        sp.edit().putLong(KEY_SERVER_TIME, diff).apply();
    }

    public long getServerTime() {
        // 0 when never set, so an unset offset leaves local time unchanged.
        return sp.getLong(KEY_SERVER_TIME, 0);
    }

    public void setUserPhone(String phone) {
        sp.edit().putString(KEY_USER_PHONE, phone).apply();
    }

    public String getUserPhone() {
        // An unset phone reads as "", not null.
        return sp.getString(KEY_USER_PHONE, "");
    }
}
