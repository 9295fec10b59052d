/*
 * Drives a whole metro journey through the app. It opens the Trip tab, places the device at 人民公园,
 * taps the 陕西南路 marker and chooses it as the end, lets the route list search, then opens a metro
 * row in PathMapActivity. It checks the route summary, the arrival reminder that carries the
 * target station, and PathDetailsActivity's step list with its expandable passed stops. Each
 * screen is built by Robolectric from the Intent the previous one started, so the steps must run
 * in this order.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivityTest;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A metro route chosen from the Trip tab's station window: its map screen and its details. */
@RunWith(RobolectricTestRunner.class)
public class PathMapActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of a TextView on the given screen; it throws ClassCastException if the id
     * names another kind of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aRouteToAStationShowsOnTheMapInDetailsAndOffersTheReminder() throws Exception {
        View trip = TripFragmentTest.startTrip();
        MapView map = trip.findViewById(R.id.mapview);
        // Waits for the city total to contain a comma, the same readiness signal the other Trip
        // tab tests use before tapping markers.
        Wait.until(() -> TripFragmentTest.text(trip, R.id.txt_current_total_num).contains(","));
        // from 人民公园 to the station 陕西南路
        App.locateAt(31.2329, 121.4705);
        TripFragmentTest.tap(map, 31.215527, 121.459003);
        map.findViewById(R.id.txt_end).performClick();
        // The Trip tab's host activity recorded the route list's Intent, so building
        // BusLineListActivity from it gives the screen the end the tap chose. The four idle
        // seconds let its first search settle.
        BusLineListActivity routes = Robolectric.buildActivity(BusLineListActivity.class, shadowOf((Activity) trip.getContext()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        routes.findViewById(R.id.img_go_here).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Row 1 is expected to hold the 1号线 route; tapRow returns the Intent it starts, and
        // PathMapActivity is built from that Intent.
        PathMapActivity path = Robolectric.buildActivity(PathMapActivity.class, BusLineListActivityTest.tapRow(routes, 1)).setup().get();
        assertEquals("1号线", text(path, R.id.text_path));
        assertEquals("8分钟 · 2站 · 步行188米", text(path, R.id.text_path_info));
        path.findViewById(R.id.text_go_arrived_remind).performClick();
        // getNextStartedActivity removes the Intent it returns, so the later call on the same
        // shadow sees only the details screen.
        Intent remind = shadowOf(path).getNextStartedActivity();
        assertEquals(StationNotifyActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("陕西南路", ((MetroStat) remind.getParcelableExtra("TARGET")).getInfoname());
        shadowOf(Looper.getMainLooper()).idle();
        path.findViewById(R.id.lin_line_details).performClick();
        PathDetailsActivity details = Robolectric.buildActivity(PathDetailsActivity.class, shadowOf(path).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.text_go_arrived_remind).getVisibility());
        RecyclerView list = details.findViewById(R.id.details_list);
        // RecyclerView creates no row views until it is measured and laid out; the 4000 px height
        // leaves room for every step.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("起点（人民公园）", text(details, R.id.item_start_text));
        assertEquals("步行189米", text(details, R.id.walk_distance));
        assertEquals("人民广场   上车 1号线 徐家汇方向 2站 陕西南路   下车", text(details, R.id.bus_item_start_station) + " " + text(details, R.id.bus_item_name)
                + " " + text(details, R.id.bus_item_orientation) + " " + text(details, R.id.bus_item_expand) + " " + text(details, R.id.bus_item_end_station));
        // the stops passed, under the line's first and last trains
        details.findViewById(R.id.img_expand).performClick();
        ViewGroup passed = details.findViewById(R.id.layout_expand);
        assertEquals(2, passed.getChildCount());
        assertEquals("黄陂南路", ((TextView) passed.getChildAt(1)).getText().toString());
        assertEquals("05:30 22:30", ((TextView) passed.findViewById(R.id.item_railway_start_time)).getText() + " " + ((TextView) passed.findViewById(R.id.item_railway_end_time)).getText());
        details.findViewById(R.id.img_expand).performClick();
        assertEquals(0, passed.getChildCount());
        assertEquals("终点（陕西南路)", text(details, R.id.item_end_text));
    }
}
