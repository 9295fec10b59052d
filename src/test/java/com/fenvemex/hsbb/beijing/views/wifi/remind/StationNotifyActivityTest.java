/*
 * Tests the arrival reminder screen and the station pickers it opens: choosing the target and the
 * current place, the reminder dialog surviving recreation, home and company set through common
 * places, route history, and the notification, shake and transfer switches. main() starts the app
 * lazily, and open() taps the Metro tab's entry and keeps the screen's controller in screen.
 * picker() opens SearchStationActivity for a result and waits for its lines. choose() confirms a
 * row and answers the remind dialog if it appears, and back() hands the finished picker's result
 * to its caller. open() must run before picker(), and screen is only set by open().
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvemex.hsbb.beijing.host.App.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The arrival reminder settings and the station pickers they open. */
@RunWith(RobolectricTestRunner.class)
public class StationNotifyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Holds the controller of the screen open() built, so a test can pause and resume that same
     * instance.
     */
    private ActivityController<StationNotifyActivity> screen;

    /** The main screen, started from the launcher. */
    private MainActivity main() {
        // JUnit creates a new instance for each test, so App.start runs at most once per test, and
        // later calls reuse the same MainActivity.
        if (main == null) {
            main = App.start();
        }
        return main;
    }

    /** The reminder settings from the Metro tab's entry. */
    private StationNotifyActivity open() {
        tap(main().findViewById(R.id.lin_arrived_remind));
        // Reads the field main rather than calling main(); this works only because the tap on the
        // previous line already called main().
        screen = Robolectric.buildActivity(StationNotifyActivity.class, shadowOf(main).getNextStartedActivity());
        return screen.setup().get();
    }

    /** The station picker a click opens, once it lists the lines of its city. */
    private SearchStationActivity picker(Activity from, int id) throws Exception {
        tap(from.findViewById(id));
        // The picker is started for a result; back() later matches the result to this same intent
        // through picker.getIntent().
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        SearchStationActivity picker = Robolectric.buildActivity(SearchStationActivity.class, intent).setup().get();
        ListView lines = picker.findViewById(R.id.lv_line_info);
        Wait.until(() -> lines.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Confirms the station's row; true when the reminder dialog asked first (and got OK). */
    private boolean choose(SearchStationActivity picker, int list, String station) {
        tap(row(picker.findViewById(list), station).findViewById(R.id.ly_ok));
        // The dialog is looked up by its tag remind on the picker's fragment manager; it is null
        // when the confirm tap asked nothing.
        DialogFragment dialog = (DialogFragment) picker.getFragmentManager().findFragmentByTag("remind");
        // When the confirm tap finished the picker right away, or did nothing, there is no dialog
        // to answer and the method returns false.
        if (dialog != null && !picker.isFinishing()) {
            tap(dialog.getDialog().findViewById(R.id.layout_ok));
            return true;
        }
        return false;
    }

    /** Hands the finished picker's result back to the screen that opened it. */
    private static void back(Activity from, SearchStationActivity picker) {
        assertTrue(picker.isFinishing());
        // getIntent() is the intent started for a result, so receiveResult pairs this result with
        // that request.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View row(ListView list, String station) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows currently laid out are searched; a station scrolled off the list ends in the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_station_name);
            if (station.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(station + " not listed");
    }

    /** A user's tap: ButterKnife takes one click a frame. */

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(SearchStationActivity picker, String word) {
        ((TextView) picker.findViewById(R.id.et_search)).setText(word);
        // Idles so the tip list is rebuilt for the new word before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void targetAndCurrentPlaceArePickedThroughTheStationSearch() throws Exception {
        StationNotifyActivity notify = open();
        // the target from the line list: a station without Wi-Fi can't be picked
        SearchStationActivity picker = picker(notify, R.id.txt_set_target_station);
        assertEquals("上海", text(picker, R.id.txt_city));
        View noWifi = row(picker.findViewById(R.id.lv_metroState_info), "黄陂南路");
        // A station without Wi-Fi shows the non_support label, and its confirm area is disabled,
        // so it can't be tapped.
        assertEquals(app.getString(R.string.non_support), ((TextView) noWifi.findViewById(R.id.tv_ok)).getText().toString());
        assertFalse(noWifi.findViewById(R.id.ly_ok).isEnabled());
        // The day's first pick shows the remind dialog, and choose answers it with OK.
        assertTrue(choose(picker, R.id.lv_metroState_info, "人民广场"));
        back(notify, picker);
        // no current place yet: the target waits for it
        assertEquals("人民广场", text(notify, R.id.txt_set_target_station));
        // With a target but no current place, the screen only shows this toast and leaves the
        // reminder off.
        assertEquals(app.getString(R.string.set_current_location_tip), ShadowToast.getTextOfLatestToast());
        CheckBox remind = notify.findViewById(R.id.cb_open_station_remind);
        assertFalse(remind.isChecked());

        // the current place by name (no dialog: it comes with the day's first pick only); a
        // recycled row of a station without Wi-Fi can't be picked either
        picker = picker(notify, R.id.txt_current_place);
        // Typing one word and then another makes the tip list reuse its rows, so the 南京东路 row may
        // be a reused one.
        type(picker, "南京西");
        type(picker, "南京东");
        choose(picker, R.id.lv_search_tip, "南京东路");
        // Confirming 南京东路 did not finish the picker, so that station could not be picked.
        assertFalse(picker.isFinishing());
        type(picker, "汉中");
        // This pick finishes the picker without a dialog, so choose returns false.
        assertFalse(choose(picker, R.id.lv_search_tip, "汉中路"));
        back(notify, picker);
        assertEquals("汉中路", text(notify, R.id.txt_current_place));
        assertEquals(app.getString(R.string.set_target_success), ShadowToast.getTextOfLatestToast());
        // Once both places are set, the reminder switches on and its label becomes cancle_remind.
        assertTrue(remind.isChecked());
        assertEquals(app.getString(R.string.cancle_remind), remind.getText().toString());
    }

    @Test
    public void theReminderDialogStillSetsTheTargetOnceThePickerIsMadeAnew() throws Exception {
        StationNotifyActivity notify = open();
        tap(notify.findViewById(R.id.txt_set_target_station));
        ActivityController<SearchStationActivity> picker = Robolectric.buildActivity(SearchStationActivity.class,
                shadowOf(notify).getNextStartedActivityForResult().intent).setup();
        ListView lines = picker.get().findViewById(R.id.lv_line_info);
        Wait.until(() -> lines.getAdapter().getCount() > 0);
        tap(row(picker.get().findViewById(R.id.lv_metroState_info), "人民广场").findViewById(R.id.ly_ok));
        // the screen turns while the dialog asks: the system makes the picker and the dialog anew
        picker.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) picker.get().getFragmentManager().findFragmentByTag("remind");
        tap(dialog.getDialog().findViewById(R.id.layout_ok));
        // picker.get() is now the recreated instance; its result still carries the target back to
        // the reminder screen.
        back(notify, picker.get());
        assertEquals("人民广场", text(notify, R.id.txt_set_target_station));
    }

    @Test
    public void homeAndCompanyAreSetThroughCommonPlaces() throws Exception {
        StationNotifyActivity notify = open();
        assertEquals(app.getString(R.string.not_setting), text(notify, R.id.txt_home_station));
        tap(notify.findViewById(R.id.txt_alter));
        // Common places are opened with a plain start, so their picker's result goes back to
        // CommonPlaceActivity, not to the reminder screen.
        CommonPlaceActivity places = Robolectric.buildActivity(CommonPlaceActivity.class, shadowOf(notify).getNextStartedActivity()).setup().get();
        SearchStationActivity picker = picker(places, R.id.rl_home);
        choose(picker, R.id.lv_metroState_info, "人民广场");
        back(places, picker);
        assertEquals("人民广场", text(places, R.id.txt_home_station));
        assertEquals(app.getString(R.string.alter_success), ShadowToast.getTextOfLatestToast());
        // The home station was changed on another screen; pausing and resuming the reminder screen
        // must show the new one.
        screen.pause().resume();
        assertEquals("人民广场", text(notify, R.id.txt_home_station));

        // no company yet: its tap opens the picker, here on line 2
        picker = picker(notify, R.id.txt_commpany);
        ListView lines = picker.findViewById(R.id.lv_line_info);
        // Row 1 of the line list is 2号线; tapping it lists that line's stations, where 陆家嘴 is
        // picked.
        assertEquals("2号线", ((TextView) lines.getChildAt(1).findViewById(R.id.txt_station_info)).getText().toString());
        tap(lines.getChildAt(1).findViewById(R.id.rl_metro_info));
        choose(picker, R.id.lv_metroState_info, "陆家嘴");
        back(notify, picker);
        assertEquals("陆家嘴", text(notify, R.id.txt_commpany_station));

        // home as the target needs a current place first
        tap(notify.findViewById(R.id.txt_home));
        assertEquals("人民广场", text(notify, R.id.txt_set_target_station));
        assertEquals(app.getString(R.string.set_current_location_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyRestoresARouteAndClears() throws Exception {
        // a route plan's reminder: from my place to 人民广场 (once the Metro tab synced its city)
        main();
        // Runs two seconds of delayed main-looper work after the start, then waits until the SDK
        // can return the station with id 11004.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> ConnectSDK.getInstance().getMetroStationInfo(11004) != null);
        // Starting with a station records the route in the history; the next line builds that
        // screen so it runs its setup.
        StationNotifyActivity.start(main(), ConnectSDK.getInstance().getMetroStationInfo(11004));
        Robolectric.buildActivity(StationNotifyActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        // next time: the reminder switched off drops the target, the route brings it back
        StationNotifyActivity notify = open();
        CheckBox remind = notify.findViewById(R.id.cb_open_station_remind);
        // Switching the reminder off clears the shown target, while the history entry stays.
        tap(remind);
        assertEquals("", text(notify, R.id.txt_set_target_station));
        TextView first = notify.findViewById(R.id.txt_history_one);
        // A history entry shows the start, three spaces, an arrow, three spaces and the target.
        assertEquals("我的位置   →   人民广场", first.getText().toString());
        // Tapping the entry sets its target again and switches the reminder back on.
        tap(first);
        assertEquals("人民广场", text(notify, R.id.txt_set_target_station));
        assertTrue(remind.isChecked());
        tap(notify.findViewById(R.id.txt_clear_history));
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, notify.findViewById(R.id.txt_clear_history).getVisibility());
        // Clearing also leaves an empty string as the stored history.
        assertEquals("", AppSettingUtil.getInstant().readString(StationNotifyActivity.HISTORY_DATA_KEY));
    }

    @Test
    public void switchesKeepTheirSettings() throws Exception {
        StationNotifyActivity notify = open();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The flag is written after the start, so the switches are only checked once it is set.
        Wait.until(() -> AppSettingUtil.getInstant().readBoolean("toStationRemind", false));
        CheckBox notification = notify.findViewById(R.id.cb_notification_remind);
        CheckBox shake = notify.findViewById(R.id.cb_shake_remind);
        CheckBox transfer = notify.findViewById(R.id.cb_transfer_station);
        // the start turns the notification and the shake on unless the user turned them off
        assertTrue(notification.isChecked() && shake.isChecked() && !transfer.isChecked());
        tap(notification);
        // Switching the notification off removes notification 2561 and records that the user
        // closed it.
        assertNull(shadowOf(notifications).getNotification(2561));
        assertTrue(AppSettingUtil.getInstant().readBoolean(StationNotifyActivity.NOTIFICATION_REMIND_ClOSED_BY_USER_KEY, false));
        tap(notification);
        // Switching it back on posts notification 2561 again.
        assertNotNull(shadowOf(notifications).getNotification(2561));
        tap(shake);
        tap(transfer);
        assertFalse(AppSettingUtil.getInstant().readBoolean(StationNotifyActivity.SHAKE_REMIND_KEY, true));
        // The shake switch stores both its new value and that the user changed it.
        assertTrue(AppSettingUtil.getInstant().readBoolean(StationNotifyActivity.SHAKE_REMIND_CHANGE_BY_USER_KEY, false));
        assertTrue(AppSettingUtil.getInstant().readBoolean(StationNotifyActivity.TRANSFER_STATION_KEY, false));

        // the reminder without a place and target: a tap only asks for them
        CheckBox remind = notify.findViewById(R.id.cb_open_station_remind);
        // A raw down and up touch is sent instead of tap, and the looper is idled; the box must
        // stay unchecked because place and target are missing.
        remind.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        remind.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(remind.isChecked());
        assertEquals(app.getString(R.string.set_current_location_tip), ShadowToast.getTextOfLatestToast());
    }
}
