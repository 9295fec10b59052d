/*
 * Drives the station reminders end to end on the JVM. App.start launches the main screen and
 * App.reportMetroWifi puts the device on a metro access point. The SDK's polling, broadcasts and
 * receivers then post notifications, which the tests read back through Robolectric's notification,
 * broadcast and vibrator shadows. Each test calls start() first, since it waits for the SDK's
 * station data and the CMS reminder switch. polled() then runs a polling round on the fake clock.
 * Some steps sleep real seconds because the SDK throttles location requests within five seconds.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The station notifications on the metro Wi-Fi: ongoing, arrival, transfer, and a click on the ongoing one. */
@RunWith(RobolectricTestRunner.class)
public class StationRemindManagerTest {
    /**
     * The ids the app posts its notifications under; posted() looks notifications up by these.
     */
    private static final int ONGOING = 2561, TRANSFER = 2563, ARRIVAL = 2565;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The start from the launcher; the SDK has its metro stations and the CMS config arrived. */
    private MainActivity start() throws Exception {
        MainActivity main = App.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both the SDK's metro station 11004 and the CMS switch toStationRemind must be in place
        // before the reminders can work.
        Wait.until(() -> ConnectSDK.getInstance().getMetroStationInfo(11004) != null
                && AppSettingUtil.getInstant().readBoolean("toStationRemind", false));
        return main;
    }



    /** The next 30 s round of the station polling has found the station. */
    private void polled(String station) throws Exception {
        // idleFor runs the looper tasks due in the next 30 s of fake time; the wait then covers
        // the SDK answering on its own threads. contains is used, so the stored value only has to
        // include the name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Wait.until(() -> AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION").contains(station));
    }

    private Notification posted(int id) {
        return shadowOf(notifications).getNotification(id);
    }

    /** The stations of the arrival broadcasts sent so far. */
    private List<String> arrivals() {
        List<String> sent = new ArrayList<>();
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("arrive_station_notice_action".equals(broadcast.getAction())) {
                sent.add(broadcast.getStringExtra("arrive_name"));
            }
        }
        return sent;
    }

    private String text(Notification n, int id) {
        // contentView is a RemoteViews; apply inflates it, so the text set on the notification can
        // be read back from a real view.
        return ((TextView) n.contentView.apply(app, null).findViewById(id)).getText().toString();
    }

    @Test
    public void ongoingNotificationShowsTheStationAndItsClickOpensTheMainScreen() throws Exception {
        start();
        App.reportMetroWifi("02:4d:0b:2a:fa:01");
        polled("汉中路");
        // Waits rather than asserting at once, as the notification comes from the app's own
        // threads.
        Wait.until(() -> "汉中路".equals(text(posted(ONGOING), R.id.txt_current_station_open)));
        // Equality means FLAG_ONGOING_EVENT is the only flag set.
        assertEquals(Notification.FLAG_ONGOING_EVENT, posted(ONGOING).flags);

        // Sending the PendingIntent and then idling the looper lets Robolectric record the started
        // activity on the application.
        posted(ONGOING).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The start comes through the application, not an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void arrivalNearTheTargetNotifiesVibratesAndSwitchesTheReminderOff() throws Exception {
        MainActivity main = start();
        // 新闸路 is one stop (netconfig's c_statreach_num) before 人民广场
        App.reportMetroWifi("02:4d:0b:2a:fb:01");
        // Opens the target screen for station 11004, then builds that screen from the intent the
        // main screen started.
        StationNotifyActivity.start(main, ConnectSDK.getInstance().getMetroStationInfo(11004));
        StationNotifyActivity notify = Robolectric.buildActivity(StationNotifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // on the metro Wi-Fi the SDK's reminder starts with the switch on (the arrival may follow at once)
        assertEquals(notify.getString(R.string.set_target_success_opened), ShadowToast.getTextOfLatestToast());

        // ConnectSDKService's broadcast -> ArriveStationReceiver -> notification and TargetStationEven
        Wait.until(() -> posted(ARRIVAL) != null);
        // Exactly one arrival broadcast so far, and it names the target station.
        assertEquals("[人民广场]", arrivals().toString());
        assertEquals(app.getString(R.string.remind_arrive), posted(ARRIVAL).extras.getString(Notification.EXTRA_TEXT));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator shadow records the duration last asked for.
        assertEquals(3000, shadowOf(vibrator).getMilliseconds());
        // After the arrival the reminder is off in three places: the screen's checkbox, the stored
        // TARGET_STATION_KEY and the SDK's arrival check.
        assertFalse(((CheckBox) notify.findViewById(R.id.cb_open_station_remind)).isChecked());
        assertFalse(AppSettingUtil.getInstant().readBoolean(StationNotifyActivity.TARGET_STATION_KEY, true));
        assertFalse(ConnectSDK.getInstance().checkArriveStationRunning());
    }

    @Test
    public void arrivalWithTheReminderOffPostsNothingAndShakeOffDoesNotVibrate() throws Exception {
        start();
        AppSettingUtil.getInstant().saveBoolean(StationNotifyActivity.SHAKE_REMIND_KEY, false);
        // A bare arrival broadcast with no extras, sent to the app's own package.
        // TARGET_STATION_KEY is not set in this test, so the receiver must post nothing.
        app.sendBroadcast(new Intent("arrive_station_notice_action").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(posted(ARRIVAL));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void transferStationAheadIsNoticed() throws Exception {
        MainActivity main = start();
        // Both switches are set and the trip tab is opened before the ride starts.
        AppSettingUtil.getInstant().saveBoolean(StationNotifyActivity.TARGET_STATION_KEY, true);
        AppSettingUtil.getInstant().saveBoolean(StationNotifyActivity.TRANSFER_STATION_KEY, true);
        main.findViewById(R.id.lin_trip_tab).performClick();
        // riding line 10 新天地 -> 豫园: 南京东路 (lines 2 and 10) is next
        App.reportMetroWifi("02:4d:0b:2b:06:01");
        polled("新天地");
        App.reportMetroWifi("02:4d:0b:2b:08:01");
        // the SDK answers a location asked within 5 s from its last one
        Thread.sleep(5000);
        // The second poll has to pass the throttle window, which the sleep above does.
        polled("豫园");
        Wait.until(() -> posted(TRANSFER) != null);
        // The notification names the transfer station ahead and the other line, not the station
        // just polled.
        assertEquals("即将到达南京东路，可换乘2号线，请准备换乘", posted(TRANSFER).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aLocationAskedWithinFiveSecondsIsAnsweredOnce() throws Exception {
        start();
        App.reportMetroWifi("02:4d:0b:2a:fa:01");
        polled("汉中路");
        // Copy-on-write lists, since the callbacks come on SDK threads while the test thread reads
        // them.
        List<Integer> throttled = new CopyOnWriteArrayList<>(), later = new CopyOnWriteArrayList<>();
        // This request follows the poll within five seconds. The one after the sleep gets a fresh
        // answer and ends the wait.
        ConnectSDK.getInstance().getLocByILBS((code, result) -> throttled.add(code));
        Thread.sleep(5000);
        ConnectSDK.getInstance().getLocByILBS((code, result) -> later.add(code));
        Wait.until(() -> !later.isEmpty());
        // Checked only after the later answer, so a second callback to the first listener would
        // have had time to show; exactly one, with code 3001, is expected.
        assertEquals("[3001]", throttled.toString());
    }

    @Test
    public void reminderSwitchedOffBeforeTheTargetPostsNoArrival() throws Exception {
        MainActivity main = start();
        App.reportMetroWifi("02:4d:0b:2a:f9:01");
        polled("上海火车站");
        // target 新闸路, two stops on: the SDK's first check is answered from the location just polled
        StationNotifyActivity.start(main, ConnectSDK.getInstance().getMetroStationInfo(11003));
        StationNotifyActivity notify = Robolectric.buildActivity(StationNotifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The switch is tapped only once the SDK's check is running, so the tap has to stop a live
        // check.
        Wait.until(() -> ConnectSDK.getInstance().checkArriveStationRunning());
        App.tap(notify.findViewById(R.id.cb_open_station_remind));
        assertFalse(AppSettingUtil.getInstant().readBoolean(StationNotifyActivity.TARGET_STATION_KEY, true));

        // 汉中路, one stop before 新闸路
        App.reportMetroWifi("02:4d:0b:2a:fa:01");
        // The sleep passes the throttle window, so this poll gets a fresh location.
        Thread.sleep(5000);
        polled("汉中路");
        // Idling delivers any pending broadcast before the checks that none was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", arrivals().toString());
        assertNull(posted(ARRIVAL));
    }
}
