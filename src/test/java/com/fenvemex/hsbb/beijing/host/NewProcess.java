package com.fenvemex.hsbb.beijing.host;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.db.GreenDaoHelper;
import com.fenvemex.connectsdk.utils.PositionTimeUtils;
import com.fenvemex.connectsdk.utils.StationInfoTimeUtils;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * On a device each start of the app is a new process. Robolectric makes a new application for each
 * test but keeps one class loader, so the singletons of one test's start (ConnectSDK with its
 * database and service, the station reminder bound to it) would stand in for the next test's. Before
 * each test's application is created they are cleared, so that its start sets them up anew. Tinker
 * and HSLog stay set up once per JVM: their libraries refuse a second install. Registered in
 * META-INF/services.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            for (Class<?> c : new Class<?>[]{ConnectSDK.class, GreenDaoHelper.class, SDKTools.class,
                    PositionTimeUtils.class, StationInfoTimeUtils.class, StationRemindManager.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, f.getType() == long.class ? (Object) 0L : null);
                    }
                }
            }
            // ButterKnife shuts its clicks while one runs and opens them again by a message on the
            // main looper, which the end of a test drops
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
