/*
 * Tracks whether any activity of the app is started by counting onActivityStarted calls against
 * onActivityStopped calls. When the count falls to zero it records the time and sends the
 * appstart_05 statistics event. The next start after that sends appstart_06. Both events go
 * through the same two StatisticsManager modules.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;

/**
 * 应用程序生命周期的回调监听
 */

public class HsActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private long backGroudTime = 0l;

    /**
     * Switching activities keeps this above zero, because Android starts the incoming activity
     * before it stops the outgoing one.
     */
    private int refCount = 0;

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private long backGroudGap = 5 * 60 * 1000;

    private boolean isHome = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        refCount++;
        if (backGroudTime != 0 && System.currentTimeMillis() - backGroudTime > backGroudGap) {
            backGroudTime = 0;
        }

        // Only the drop to zero in onActivityStopped sets this, so the event fires once per return
        // from the background, not on each activity switch.
        if (isHome) {
            isHome = false;
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.NFYG)
                    .addModule(StatisticsManager.UM)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_06);
        }
        backGroudTime = 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        refCount--;
        if (refCount == 0) {
            backGroudTime = System.currentTimeMillis();

            isHome = true;

            StatisticsManager.Builder()
                    .addModule(StatisticsManager.NFYG)
                    .addModule(StatisticsManager.UM)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_05);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
