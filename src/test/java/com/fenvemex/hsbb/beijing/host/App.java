package com.fenvemex.hsbb.beijing.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsbb.beijing.views.main.CoverActivity;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;

/** What a test does as the user and as the device: start the app, tap, give a location fix, join Wi-Fi. */
public final class App {

    /** Starts the app from its launcher as a user does and follows CoverActivity to the main screen. */
    public static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity cover = Robolectric.buildActivity(CoverActivity.class, launch).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(cover).getNextStartedActivity()).setup().get();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the location permission and gives the GPS provider a fix there. */
    public static void locateAt(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Joins the stub's metro Wi-Fi (stubs/data/metro.json) at a station's access point. */
    public static void joinMetroWifi(String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Metro-Free-WiFi");
        shadowOf(info).setBSSID(bssid);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Joins the metro Wi-Fi and has ConnectSDK report the access point (upapdata): the stub server locates the device by it. */
    public static void reportMetroWifi(final String bssid) throws Exception {
        joinMetroWifi(bssid);
        final int before = kept("netcon/upapdata.jsonl").length();
        ConnectSDK.getInstance().uploadApData();
        Wait.until(() -> SDKTools.getInstance().isMetroWiFi() && kept("netcon/upapdata.jsonl").substring(before).contains(bssid));
    }

    /** What the stub server kept of an upload (a file under stub.out), "" before any. */
    public static String kept(String name) throws Exception {
        File file = new File(System.getProperty("stub.out"), name);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }
}
