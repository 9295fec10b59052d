package com.fenvemex.foundationmobile.manager;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The app's start calls
 * init once, before anything reads it.
 */
public class ContextManager {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            AppStateManager.watch((Application) appContext);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }
}
