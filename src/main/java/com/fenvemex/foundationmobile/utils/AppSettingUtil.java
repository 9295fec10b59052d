/*
 * A single shared wrapper over one named preferences file, with typed save and read pairs. Each
 * call looks up the preferences through ContextManager, so ContextManager.init must have run
 * before first use, or getAppContext gives null and the call throws. Saves use commit, which
 * writes at once and blocks the caller until the data is stored.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.foundationmobile.manager.ContextManager;

/**
 * The app's settings, kept in the application's shared preferences. A read of a missing key, or of
 * a key stored with another type, gives the default.
 */
public class AppSettingUtil {
    /**
     * The file name ties the data to this name; a different name would start from an empty file.
     */
    private static final String SHARED_PREFERENCE = "com.fenvemex.hsbb.beijing";

    /**
     * Created eagerly and holds no state; the preferences are looked up again on each call.
     */
    private static final AppSettingUtil instant = new AppSettingUtil();

    public static AppSettingUtil getInstant() {
        return instant;
    }

    private SharedPreferences prefs() {
        return ContextManager.getAppContext().getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        // commit blocks until written, unlike apply; its boolean result is ignored, so a failed
        // write goes unnoticed.
        prefs().edit().putString(key, value).commit();
    }

    public String readString(String key) {
        // A missing string reads as "".
        return readString(key, "");
    }

    public String readString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public int readInt(String key) {
        // A missing int reads as 0.
        return readInt(key, 0);
    }

    public int readInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public boolean readBoolean(String key) {
        // A missing boolean reads as false.
        return readBoolean(key, false);
    }

    public boolean readBoolean(String key, boolean defValue) {
        try {
            return prefs().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void saveLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public long readLong(String key) {
        // A missing long reads as 0.
        return readLong(key, 0L);
    }

    public long readLong(String key, long defValue) {
        try {
            return prefs().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
