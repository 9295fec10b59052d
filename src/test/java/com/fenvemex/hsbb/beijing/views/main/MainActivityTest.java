/*
 * Drives the app from the launcher to the main screen with Robolectric, building each activity by
 * hand from the intent the screen before it started. The start helper follows the launcher intent
 * to CoverActivity and then to MainActivity. The tests check the startup work (Tinker installed,
 * network config and city list synced, client config stored), a restore from saved state, the
 * Metro/Trip tab switch with the station chooser, and the two-press back exit. Timed work is moved
 * on by idling the main looper for set durations, and background work is polled with Wait.until.
 */
package com.fenvemex.hsbb.beijing.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.bean.NetConfig;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.views.metro.MetroFragmentParent;
import com.tencent.tinker.lib.tinker.Tinker;

import com.fenvemex.hsbb.beijing.host.Wait;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start from the launcher and the main screen: Metro/Trip tabs, the station chooser, back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The current test's application: the launcher intent and the stored settings checked at
     * startup are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the launcher intent as a user does and follows it to the screen it opens. */
    private MainActivity start() {
        // Asks the package manager for the same launch intent a launcher would fire, rather than
        // naming CoverActivity directly, so the test follows the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity cover = Robolectric.buildActivity(CoverActivity.class, launch).setup().get();
        // The cover finishes itself during setup; the intent it started next is what opens
        // MainActivity, so any extras it set are kept.
        assertTrue(cover.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, shadowOf(cover).getNextStartedActivity()).setup().get();
    }

    @Test
    public void startRunsEachPartAndShowsTheMetroScreen() throws Exception {
        MainActivity main = start();
        // MetroFragmentParent in the main container shows that the Metro tab is the default after
        // start.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof MetroFragmentParent);
        assertTrue(Tinker.with(app).isTinkerInstalled());
        // ConnectSDK reached netcon.example: its config stored (its service asks 2 s after the start),
        // the stub's two cities synced
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The network config and the city list arrive on background threads, so both are polled
        // together; the later check waits for potal_alert_time to read 7 from the stored client
        // config, 0 being only the default while nothing is stored.
        Wait.until(() -> SharedUtil.getInstance(app).getObject("sp_net_config", NetConfig.class) != null
                && ConnectSDK.getInstance().getCityList().size() == 2);
        // ConfigRequest stored cms.json's client config
        Wait.until(() -> AppSettingUtil.getInstant().readInt("potal_alert_time", 0) == 7);
    }

    @Test
    public void systemRestartGoesThroughTheLauncher() {
        // the process's first activity recreated from saved state
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        // A non-null saved Bundle makes this a restore, and the assertion requires MainActivity to
        // start CoverActivity again instead of showing itself first.
        assertEquals(CoverActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndTheStationChooserOpensAndCloses() {
        MainActivity main = start();
        View metroTab = main.findViewById(R.id.lin_metro_tab), tripTab = main.findViewById(R.id.lin_trip_tab);
        TextView metro = main.findViewById(R.id.txt_metro_tab), trip = main.findViewById(R.id.txt_trip_tab);
        // Each tab click posts its changes, so the looper is idled before widths and colours are
        // compared.
        tripTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(main, tripTab, trip, metroTab, metro);
        // The last-metro entry belongs to the Metro tab and is hidden while Trip is selected.
        assertFalse(main.findViewById(R.id.lin_last_metro).isShown());
        metroTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(main, metroTab, metro, tripTab, trip);
        assertTrue(main.findViewById(R.id.lin_last_metro).isShown());

        View chooser = main.findViewById(R.id.choose_sta_view);
        assertFalse(chooser.isShown());
        main.findViewById(R.id.lin_last_metro).performClick();
        // The 400 ms idle lets the chooser's opening run before it is checked; the same wait after
        // the close click lets it reach GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(chooser.isShown());
        // The open chooser is sized to the whole screen height.
        assertEquals(DensityUtil.getScreenHeight(main), chooser.getLayoutParams().height);
        chooser.findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, chooser.getVisibility());
    }

    private static void assertSelected(MainActivity main, View tab, TextView text, View otherTab, TextView other) {
        // The selected tab is 110 dp wide with white text and the other is 70 dp with dark grey
        // text; the widths go through dip2px, so the check holds at any density.
        assertEquals(DensityUtil.dip2px(main, 110), tab.getLayoutParams().width);
        assertEquals(DensityUtil.dip2px(main, 70), otherTab.getLayoutParams().width);
        assertEquals(ContextCompat.getColor(main, R.color.white), text.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.text_color_dark_gray), other.getCurrentTextColor());
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsExits() {
        MainActivity main = start();
        // The first back press only shows the exit tip and leaves the activity running; the second
        // comes straight after, inside the two-second window, and finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

}
