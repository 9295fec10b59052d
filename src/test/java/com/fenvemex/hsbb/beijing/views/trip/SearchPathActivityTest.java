/*
 * Checks SearchPathActivity as a user works it. The nearby place offered from the fix becomes the
 * start, and the end is chosen through InputAddressActivity and handed back as an activity result.
 * The swap reverses both, and search opens BusLineListActivity with the swapped points. The two
 * metro shortcuts open their query screen with intent_type 1 and 2. Without a fix the screen shows
 * the settings dialog instead, and PathPlanningActivity is checked only for its title.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.dialog.WiFiConnectDialog;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;

import com.fenvemex.hsbb.beijing.host.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The trip assistant (SearchPathActivity, no caller in the app) and PathPlanningActivity from their start. */
@RunWith(RobolectricTestRunner.class)
public class SearchPathActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and runs the main looper so posted work finishes. It then takes the Intent
     * that click started, or null if none; each call consumes that Intent.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void nearbyStartAPickedEndSwapAndSearchOpenTheRoutes() {
        App.locateAt(31.2329, 121.4705);
        SearchPathActivity screen = Robolectric.buildActivity(SearchPathActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.trip_assistant), text(screen, R.id.common_title));
        assertEquals("附近：人民公园", text(screen, R.id.text_current_address));
        click(screen, R.id.text_current_address);
        assertEquals("人民公园", text(screen, R.id.input_start_address));

        Intent pick = click(screen, R.id.input_end_address);
        InputAddressActivity input = Robolectric.buildActivity(InputAddressActivity.class, pick).setup().get();
        InputAddressActivityTest.type(input, "外滩");
        InputAddressActivityTest.pick(input, "外滩");
        // Picking an address must only finish the picker with a result; receiveResult then replays
        // that result into the screen against the same pick Intent.
        assertEquals(null, shadowOf(input).getNextStartedActivity());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertEquals("外滩", text(screen, R.id.input_end_address));

        click(screen, R.id.img_switch);
        assertEquals("外滩 人民公园", text(screen, R.id.input_start_address) + " " + text(screen, R.id.input_end_address));
        Intent routes = click(screen, R.id.search);
        assertEquals(BusLineListActivity.class.getName(), routes.getComponent().getClassName());
        assertEquals("外滩", routes.getStringExtra(BusLineListActivity.INTENT_START_ADDRESS_STRING));
        // After the swap the end is the old start, so its point carries 31.2329, the 人民公园 latitude
        // given to App.locateAt.
        assertEquals(31.2329, ((LatLonPoint) routes.getParcelableExtra(BusLineListActivity.INTENT_END_ADDRESS)).getLatitude(), 1e-6);

        // getIntExtra returns 0 when the extra is missing, so reading 1 shows the shortcut set it.
        assertEquals(1, click(screen, R.id.layout_metro_time).getIntExtra("intent_type", 0));
        Intent exits = click(screen, R.id.layout_metro_exit);
        assertEquals(LastMetQuerySearchStatActivity.class.getName(), exits.getComponent().getClassName());
        assertEquals(2, exits.getIntExtra("intent_type", 0));
    }

    @Test
    public void withoutLocationPermissionItOffersTheSettings() {
        // There is no App.locateAt call here, so the screen starts with no fix and is expected to
        // show WiFiConnectDialog.
        SearchPathActivity screen = Robolectric.buildActivity(SearchPathActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WiFiConnectDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pathPlanningShowsItsTitle() {
        Activity screen = Robolectric.buildActivity(PathPlanningActivity.class).setup().get();
        assertEquals(screen.getString(R.string.path_planning), text(screen, R.id.common_title));
    }
}
