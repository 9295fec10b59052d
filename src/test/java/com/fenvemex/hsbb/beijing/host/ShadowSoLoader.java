package com.fenvemex.hsbb.beijing.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JVM host has no Android native libraries: SoLoader loads none. */
@Implements(className = "com.facebook.soloader.SoLoader", isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static boolean loadLibrary(String name) {
        return false;
    }
}
