/*
 * Checks whether the GPS location provider is enabled, through the location service;
 * ContextManager must already be initialised.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.location.LocationManager;

import com.fenvemex.foundationmobile.manager.ContextManager;

public class PhoneUtils {

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean isGPSOpen() {
        LocationManager lm = (LocationManager) ContextManager.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // A missing location service gives false instead of throwing.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
