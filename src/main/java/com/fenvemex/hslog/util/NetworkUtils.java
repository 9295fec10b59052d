/*
 * Reports whether any network is connected, using the type name of the first connected NetworkInfo
 * as the signal; null means none.
 */
package com.fenvemex.hslog.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvemex.hslog.core.HSLogCore;

/**
 * Network information utils
 */
public class NetworkUtils {


    private static final String TAG = "BaseTask";

    /**
     * 判断当前是否有已连接的网络
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        return getActiveNetworkType() != null;
    }

    private static String getActiveNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) HSLogCore.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        String netTypeName = null;

        // A missing ConnectivityManager counts as no network and is not logged.
        if (manager == null) {
            return netTypeName;
        }
        NetworkInfo[] infos = manager.getAllNetworkInfo();

        if (infos == null) {
            HSLogCore.logger.d(TAG, "physical net is not available");
        } else {

            for (NetworkInfo info : infos) {
                // Stops at the first connected entry, so with two connected networks only the
                // earlier one's name is logged.
                if (info.isConnected()) {
                    netTypeName = info.getTypeName();
                    HSLogCore.logger.d(TAG,
                            "physical net is available, type is " + netTypeName);
                    break;
                }
            }

            // Also covers an empty array or one with no connected entry.
            if (netTypeName == null) {
                HSLogCore.logger.d(TAG, "physical net is not available");
            }
        }
        return netTypeName;
    }
}
