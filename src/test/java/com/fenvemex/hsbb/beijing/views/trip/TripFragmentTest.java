/*
 * Exercises the Trip tab of MainActivity against the stub's data. It covers the crowding markers
 * and their info window, the live clock and city total, the locate button switching cities, the
 * missing-permission toast, the metro WiFi station panel and the tool buttons' screens. open
 * brings up the tab and fills the main and trip fields that the instance helpers and assertions
 * read, so each test calls it first. The static startTrip, tap and text helpers are also used by
 * PathMapActivityTest. Robolectric's main looper is advanced by hand with idle and idleFor
 * whenever timers or posted work must run.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetroQueryActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Trip tab from the main screen: crowding markers of the stub's CMS, clock and total, location, station panel. */
@RunWith(RobolectricTestRunner.class)
public class TripFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are set by open(); until then they are null, so click and the tests' lookups
     * need open to have run.
     */
    private MainActivity main;
    private View trip;

    /** Starts the app from its launcher and opens the Trip tab: gives the tab's view. */
    static View startTrip() throws Exception {
        MainActivity main = App.start();
        // Two seconds of looper time pass, and ConnectSDK must list two cities, before the tab is
        // opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> ConnectSDK.getInstance().getCityList().size() == 2);
        main.findViewById(R.id.lin_trip_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Scans the child fragments of the main fragment and keeps the view of the last
        // TripFragment found. It stays null when there is none, and callers then fail on their
        // first lookup.
        View trip = null;
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getChildFragmentManager().getFragments()) {
            trip = f instanceof TripFragment ? f.getView() : trip;
        }
        return trip;
    }

    private MapView open() throws Exception {
        trip = startTrip();
        main = (MainActivity) trip.getContext();
        return trip.findViewById(R.id.mapview);
    }

    /** The device's fix, as the GPS gives it. */

    /** Centres the map on the point and taps the middle of the map view. */
    static void tap(MapView map, double lat, double lon) {
        // The tap lands at the view's centre, so moving the camera first puts the given coordinate
        // beneath it.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
        // Sends a DOWN and then an UP at the same point, both stamped time 0, so the map receives
        // one short tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.onTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stationMarkersOpenTheirInfoWindowWithRouteAndStationButtons() throws Exception {
        MapView map = open();
        // A comma in the total is taken as the sign that the crowding data has arrived and the
        // markers can be tapped.
        Wait.until(() -> text(trip, R.id.txt_current_total_num).contains(","));
        // 人民广场: 228 people, below the city's average -> loose, falling
        tap(map, 31.233045, 121.472478);
        assertEquals("人民广场", text(map, R.id.txt_station_name));
        assertEquals("宽松", text(map, R.id.txt_describe));
        // Drawables from the same resource share a ConstantState, so comparing them checks which
        // icon is set without comparing bitmaps.
        assertEquals(ContextCompat.getDrawable(main, R.drawable.loose_down).getConstantState(),
                map.findViewById(R.id.img_status_icon).getBackground().getConstantState());

        map.findViewById(R.id.txt_start).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(BusLineListActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("人民广场", route.getStringExtra(BusLineListActivity.INTENT_START_ADDRESS_STRING));
        assertEquals(31.233045, ((LatLonPoint) route.getParcelableExtra(BusLineListActivity.INTENT_START_ADDRESS)).getLatitude(), 1e-6);
        map.findViewById(R.id.txt_end).performClick();
        route = shadowOf(main).getNextStartedActivity();
        assertEquals("人民广场", route.getStringExtra(BusLineListActivity.INTENT_END_ADDRESS_STRING));
        // The end button also sets TARGET_IS_METRO; it is read with false as the default, so a
        // missing extra fails the check.
        assertTrue(route.getBooleanExtra(BusLineListActivity.TARGET_IS_METRO, false));

        // the station is looked up in the SDK's stations, synced since the start
        Wait.until(() -> !ConnectSDK.getInstance().getStationInfo("人民广场").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.txt_station_info).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(LastMetroQueryActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(11004, ((MetroStat) info.getParcelableExtra("CURRENT_STATON")).getInfocode());
    }

    @Test
    public void clockTicksAndTheCityTotalStepsThroughItsChanges() throws Exception {
        open();
        // 上海: 15521 people in all, the first stations' changes +40, +54
        Wait.until(() -> text(trip, R.id.txt_current_total_num).equals("15,561"));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.rl_current_total_num).getVisibility());
        assertTrue(text(trip, R.id.txt_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds on, the next change applies to the base: 15,521 plus 54 gives 15,575, not
        // 15,561 plus 54.
        assertEquals("15,575", text(trip, R.id.txt_current_total_num));
        // every 30 s the figures are fetched again and the ticker starts over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27));
        // Twenty-seven more seconds complete the 30 s period, after which the total is expected
        // back at its first step, 15,561.
        Wait.until(() -> text(trip, R.id.txt_current_total_num).equals("15,561"));
    }

    @Test
    public void locateMeSwitchesToTheFixesCityAndOpensTheNearestStation() throws Exception {
        MapView map = open();
        Wait.until(() -> text(trip, R.id.txt_current_total_num).contains(","));
        // by 海珠广场 in 广州
        App.locateAt(23.1192, 113.268);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        trip.findViewById(R.id.img_location).performClick();
        Wait.until(() -> text(trip, R.id.txt_city).contains("广州"));
        // Each poll advances the looper by one second and then checks whether the info window's
        // name view exists yet.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return map.findViewById(R.id.txt_station_name) != null;
        });
        assertEquals("海珠广场", text(map, R.id.txt_station_name));
    }

    @Test
    public void withoutLocationPermissionTheTabAsksForIt() throws Exception {
        // Unlike the other tests this one never calls App.locateAt, and the tab is expected to
        // show the permission toast within three seconds.
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(main.getString(R.string.please_open_location_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onMetroWifiThePanelShowsTheCurrentStationAndItsLines() throws Exception {
        // The WiFi is joined before the tab opens. At first the panel still shows the
        // not-connected text, and each poll then advances ten seconds until 人民广场 appears.
        App.joinMetroWifi("02:4d:0b:2a:fc:01");
        open();
        assertEquals(main.getString(R.string.connect_not_metro_wifi), text(trip, R.id.txt_current_station_close));
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return text(trip, R.id.txt_current_station_close).equals("人民广场");
        });
        Wait.until(() -> text(trip, R.id.txt_current_station_line_info_close).length() > 0);
        // The line numbers are expected as 1 and 2 separated by a space, with 1号线 named as the
        // current line.
        assertEquals("1 2", text(trip, R.id.txt_current_station_line_info_close));
        assertEquals("1号线", text(trip, R.id.txt_line_name));
        // cms.json's station activity for 人民广场 (11004)
        assertEquals("换乘站服务周", text(trip, R.id.txt_station_activity));
        trip.findViewById(R.id.rl_station_activity).performClick();
        assertEquals("http://cdn.example/ac/transfer.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Clicks a view in the tab, runs posted work and returns the Intent MainActivity started, or
     * null. It needs open to have set trip and main.
     */
    private Intent click(int id) {
        trip.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void searchPanelAndToolButtonsOpenTheirScreens() throws Exception {
        open();
        Intent search = click(R.id.lin_search);
        assertEquals(InputAddressActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(InputAddressActivity.ADDRESS_TYPE_END, search.getIntExtra("address_type", 0));
        assertEquals(StationNotifyActivity.class.getName(), click(R.id.lin_arrived_remind).getComponent().getClassName());
        assertEquals(LastMetQuerySearchStatActivity.class.getName(), click(R.id.lin_station_info).getComponent().getClassName());
        assertEquals("http://files.example/uploads/wifi/userInfo/map.html", click(R.id.lin_metro_line).getStringExtra("url"));
        assertEquals(main.getString(R.string.ofo_bike), click(R.id.lin_ofo_bike).getStringExtra("title"));
        // the panel grows from 125 to 225 dp and back
        click(R.id.lin_show_station);
        // The change gets 400 ms of looper time to finish before the height is read; dip2px
        // converts the dp figure to pixels for the test device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(DensityUtil.dip2px(main, 225), trip.findViewById(R.id.bottom_station_info_layout).getLayoutParams().height);
        click(R.id.lin_show_station);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(DensityUtil.dip2px(main, 125), trip.findViewById(R.id.bottom_station_info_layout).getLayoutParams().height);
    }
}
