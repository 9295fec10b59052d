package com.fenvemex.foundationmobile.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the system restarted the app: the process was killed in the background and its
 * first activity was recreated from saved state instead of going through the launcher. The redirect
 * that handles it is done once, marked by setDealed.
 */
public class AppStateManager {

    private static boolean systemRestarted;
    private static boolean dealed;
    private static boolean firstActivitySeen;

    public static boolean isSystemRestarted() {
        return systemRestarted;
    }

    public static boolean isDealed() {
        return dealed;
    }

    public static void setDealed(boolean isDealed) {
        dealed = isDealed;
    }

    /**
     * Watches the first activity created in this process.
     */
    static void watch(Application application) {
        firstActivitySeen = false;
        systemRestarted = false;
        dealed = false;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!firstActivitySeen) {
                    firstActivitySeen = true;
                    systemRestarted = savedInstanceState != null;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
