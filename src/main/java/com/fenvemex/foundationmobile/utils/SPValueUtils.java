/*
 * Saves a float under a key in the app's named shared preferences file, opened with the caller's
 * mode; commit writes synchronously before returning.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPValueUtils {
    private static final String SHARED_PREFERENCE = "com.fenvemex.hsbb.beijing";

    public static void saveSPFloat(Context context, String key, float value, int model){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE, model);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }
}
