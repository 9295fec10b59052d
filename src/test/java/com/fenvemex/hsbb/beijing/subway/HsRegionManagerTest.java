package com.fenvemex.hsbb.beijing.subway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.bean.NetConfig;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The city the start caches: from a location fix, or from ConnectSDK on metro Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class HsRegionManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void theCityComesFromAFixOrFromTheSdkOnMetroWifi() throws Exception {
        // a fix at the Bund: AMap names 上海市
        App.locateAt(31.240018, 121.490317);
        HsRegionManager.getInstance().getAddress(false);
        Wait.until(() -> "上海".equals(HsRegionManager.getCacheCity()));
        assertEquals("上海", HsRegionManager.getAdCity());

        // on metro Wi-Fi at 公园前 (广州): the SDK's station, once it has netconfig and the AP is reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> SharedUtil.getInstance(app).getObject("sp_net_config", NetConfig.class) != null);
        App.reportMetroWifi("02:4d:0f:3a:9a:01");
        HsRegionManager.getInstance().getAddress(false);
        Wait.until(() -> "广州".equals(HsRegionManager.getCacheCity()));
        assertEquals("广州", HsRegionManager.getAdCity());
    }
}
