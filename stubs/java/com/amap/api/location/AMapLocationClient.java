/*
 * Stand-in for AMap location's com.amap.api.location.AMapLocationClient (AMap's location SDK needs
 * AMap's servers): hands on to Android's LocationManager. While started it keeps the GPS and network
 * providers updating and, on the main thread, hands the newest fix (or the last known one) to the
 * listener: once, or every interval. Without a location permission it hands on error 12; when no fix
 * has come, error 13 (for a single fix, only once the option's timeout has passed).
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Provider updates only record the newest fix. startLocation registers them and posts a tick on
 * the main looper, which builds the result from that fix or the most recent last known location. A
 * single-fix request retries each second until a fix comes or the timeout passes, then stops the
 * client before the listener hears the result.
 */
public class AMapLocationClient {
    private static final long RETRY = 1000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private long startTime;
    private Location newest;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            newest = location;
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            boolean waiting = option.onceLocation && location.getErrorCode() == AMapLocation.NO_FIX
                    && SystemClock.elapsedRealtime() - startTime < option.httpTimeOut;
            if (!waiting) {
                if (option.onceLocation) {
                    stopLocation();
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
            if (started) {
                handler.postDelayed(this, option.onceLocation ? RETRY : option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        startTime = SystemClock.elapsedRealtime();
        if (permitted()) {
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                }
            }
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocation locate() {
        if (!permitted()) {
            return new AMapLocation(AMapLocation.NO_PERMISSION, "no location permission");
        }
        Location best = newest;
        for (String provider : PROVIDERS) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        return best == null ? new AMapLocation(AMapLocation.NO_FIX, "no fix yet")
                : new AMapLocation(best);
    }
}
