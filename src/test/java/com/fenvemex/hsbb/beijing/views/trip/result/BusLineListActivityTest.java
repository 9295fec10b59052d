/*
 * Tests the route list screen. open launches BusLineListActivity for 人民广场(地铁站) from a bare host
 * activity, newEnd changes the end through the address picker, sort picks a search mode, and rows
 * reads the laid-out list back as short strings. The tests check which kinds of row each distance
 * brings (walk, bike, metro), the order each sort mode gives, the swap, and what happens with no
 * fix. Each change of end or mode is followed by an idle, so the new search has run before rows
 * reads the list.
 */
package com.fenvemex.hsbb.beijing.views.trip.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.WalkPath;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.trip.InputAddressActivity;
import com.fenvemex.hsbb.beijing.views.trip.InputAddressActivityTest;
import com.fenvemex.hsbb.beijing.views.trip.PathMapActivity;

import com.fenvemex.hsbb.beijing.host.App;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusLineListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain Activity that only calls BusLineListActivity.start, so the started Intent can be
     * taken from its shadow.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Labels each row by the container id it holds, checking walk first, then bike. A walk row
     * gives its distance text, a bike row the word bike, and any other row its line name and start
     * station.
     */
    static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.route_list);
        // Laying the list out creates its row views; the 4000 px height leaves room for every row,
        // so getChildCount counts them all.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row.findViewById(R.id.lin_walk) != null ? "walk " + ((TextView) row.findViewById(R.id.item_route_walk_distance)).getText()
                    : row.findViewById(R.id.lin_bike_content) != null ? "bike"
                    : ((TextView) row.findViewById(R.id.item_route_bus_line)).getText() + " " + ((TextView) row.findViewById(R.id.item_route_start_station)).getText());
        }
        return rows;
    }

    /** From the Trip tab's address search: the end given, the start from the device's fix. */
    private static BusLineListActivity open(Activity host) {
        // Only the end point and its name are passed. After the activity is built from the Intent
        // the host recorded, four idle seconds let the first search finish.
        BusLineListActivity.start(host, new LatLonPoint(31.233045, 121.472478), "人民广场(地铁站)", false, true);
        BusLineListActivity screen = Robolectric.buildActivity(BusLineListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return screen;
    }

    /** Edits the end through the address search, as a user does. */
    private static void newEnd(BusLineListActivity screen, String name) {
        screen.findViewById(R.id.input_end_address).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        InputAddressActivity input = Robolectric.buildActivity(InputAddressActivity.class, pick).setup().get();
        InputAddressActivityTest.type(input, name);
        InputAddressActivityTest.pick(input, name);
        // The picker's result goes back against the same pick Intent, and the looper then runs the
        // new search.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of the list and gives the screen it opens. */
    public static Intent tapRow(Activity screen, int i) {
        View row = ((RecyclerView) screen.findViewById(R.id.route_list)).getChildAt(i);
        // Clicks whichever of the three containers the row holds and returns the Intent the click
        // started, or null if none.
        for (int id : new int[]{R.id.lin_walk, R.id.lin_bike_content, R.id.layout_path_content}) {
            if (row.findViewById(id) != null) {
                row.findViewById(id).performClick();
            }
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void routesListWalkBikeAndMetroRowsAsTheDistanceDecides() {
        // at 人民公园
        App.locateAt(31.2329, 121.4705);
        BusLineListActivity screen = open(host);
        assertEquals(screen.getString(R.string.my_location, "人民公园"), ((TextView) screen.findViewById(R.id.input_start_address)).getHint().toString());
        assertEquals("上海市黄浦区南京东路街道人民广场(地铁站)", ((TextView) screen.findViewById(R.id.txt_address_descirbe)).getText().toString());
        screen.findViewById(R.id.img_go_here).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 188 m: a walk, then the metro
        List<String> rows = rows(screen);
        assertEquals("walk 步行188米", rows.get(0));
        // The list must hold the walk row plus a metro row starting with 1号线; the message shows
        // all rows if it fails.
        assertTrue(rows.toString(), rows.size() > 1 && rows.get(1).startsWith("1号线"));
        Intent map = tapRow(screen, 0);
        assertEquals(PathMapActivity.class.getName(), map.getComponent().getClassName());
        // A walk row hands PathMapActivity a WalkPath, whose distance must be within 1 m of 188.
        assertEquals(188, ((WalkPath) map.getParcelableExtra("path")).getDistance(), 1);
        // 1.6 km: a bike (the ofo page), then the metro
        newEnd(screen, "新天地");
        assertEquals("[bike, 1号线 人民广场上车 · , 1号线 新闸路上车 · ]", rows(screen).subList(0, 3).toString());
        assertEquals(screen.getString(R.string.ofo_bike), tapRow(screen, 0).getStringExtra("title"));
        // The bike row started exactly one screen, since the previous call already took its
        // Intent.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // 5 km: the metro alone
        newEnd(screen, "港汇恒隆广场");
        assertEquals("[1号线 人民广场上车 · , 1号线 新闸路上车 · , 2号线 > 1号线 南京西路上车 · ]", rows(screen).toString());
        map = tapRow(screen, 0);
        // A metro row hands over a BusPath with both address names; the start name is 人民公园, the
        // nearby place from the fix.
        assertTrue(map.getParcelableExtra("path") instanceof BusPath);
        assertEquals("港汇恒隆广场", map.getStringExtra("endAddress"));
        assertEquals("人民公园", map.getStringExtra("startAddress"));
    }

    @Test
    public void sortModesAndSwapSearchAgain() {
        App.locateAt(31.2329, 121.4705);
        BusLineListActivity screen = open(host);
        newEnd(screen, "豫园");
        // comfortable (the default): fewest changes first
        assertEquals("2号线 人民广场上车 · ", rows(screen).get(1));
        sort(screen, R.id.search_model_bus_default);
        // The default mode puts the route with a change second. Least change then matches
        // comfortable, and least walk matches default.
        assertEquals("2号线 > 10号线 人民广场上车 · ", rows(screen).get(1));
        sort(screen, R.id.search_model_bus_lease_change);
        assertEquals("2号线 人民广场上车 · ", rows(screen).get(1));
        sort(screen, R.id.search_model_bus_lease_walk);
        assertEquals("2号线 > 10号线 人民广场上车 · ", rows(screen).get(1));
        sort(screen, R.id.search_model_bus_comfortable);
        screen.findViewById(R.id.img_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("豫园", ((TextView) screen.findViewById(R.id.input_start_address)).getText().toString());
        assertEquals("人民公园", ((TextView) screen.findViewById(R.id.input_end_address)).getText().toString());
        // With the ends swapped, the search runs from 豫园 and row 1 boards at 南京东路.
        assertEquals("2号线 南京东路上车 · ", rows(screen).get(1));
    }

    private static void sort(BusLineListActivity screen, int mode) {
        screen.findViewById(R.id.txt_right__sort).performClick();
        screen.findViewById(mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoMetroRouteAFarEndGetsTheBikeNotTheLastWalk() {
        App.locateAt(31.2329, 121.4705);
        BusLineListActivity screen = open(host);
        // With the subway excluded, the 188 m trip leaves only a walk row and the 5 km one only a
        // bike row.
        sort(screen, R.id.search_model_bus_no_subway);
        assertEquals("[walk 步行188米]", rows(screen).toString());
        newEnd(screen, "港汇恒隆广场");
        assertEquals("[bike]", rows(screen).toString());
    }

    @Test
    public void withoutALocationTheStartIsAskedFor() {
        // No App.locateAt call is made, so the start keeps the plain hint, and searching is
        // refused with a toast while the list stays hidden.
        BusLineListActivity screen = open(host);
        assertEquals(screen.getString(R.string.search_address_start_hint), ((TextView) screen.findViewById(R.id.input_start_address)).getHint().toString());
        screen.findViewById(R.id.img_go_here).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.please_set_start), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_line_list).getVisibility());
    }
}
