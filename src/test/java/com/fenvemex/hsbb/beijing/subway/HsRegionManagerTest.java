package com.fenvemex.hsbb.beijing.subway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.bean.NetConfig;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.hsbb.beijing.host.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The city the start caches: from a location fix, or from ConnectSDK on metro Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class HsRegionManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }

    @Test
    public void theCityComesFromAFixOrFromTheSdkOnMetroWifi() throws Exception {
        // a fix at the Bund: AMap names 上海市
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location bund = new Location(LocationManager.GPS_PROVIDER);
        bund.setLatitude(31.240018);
        bund.setLongitude(121.490317);
        bund.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(bund);
        HsRegionManager.getInstance().getAddress(false);
        Wait.until(() -> "上海".equals(HsRegionManager.getCacheCity()));
        assertEquals("上海", HsRegionManager.getAdCity());

        // on metro Wi-Fi at 公园前 (广州): the SDK's station, once it has netconfig and the AP is reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> SharedUtil.getInstance(app).getObject("sp_net_config", NetConfig.class) != null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Metro-Free-WiFi");
        shadowOf(info).setBSSID("02:4d:0f:3a:9a:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        File kept = new File(System.getProperty("stub.out"), "netcon/upapdata.jsonl");
        int before = read(kept).length();
        ConnectSDK.getInstance().uploadApData();
        Wait.until(() -> read(kept).substring(before).contains("02:4d:0f:3a:9a:01"));
        HsRegionManager.getInstance().getAddress(false);
        Wait.until(() -> "广州".equals(HsRegionManager.getCacheCity()));
        assertEquals("广州", HsRegionManager.getAdCity());
    }
}
