/*
 * Tests InputAddressActivity, the address search: typed text gives input tips, a picked tip either
 * opens bus routes or, when started for a result, goes back to the caller, and picks are kept as
 * history. A plain host activity launches each screen through the activity's static start methods.
 * The helpers read the list's rows, type text and click a row by name.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Address search: AMap input tips (the stand-in's places.json and stations), history, metro-only mode. */
@RunWith(RobolectricTestRunner.class)
public class InputAddressActivityTest {
    /**
     * The host's started intents are what each screen is built from; the test runner makes a fresh
     * host for every test.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private InputAddressActivity open() {
        InputAddressActivity.start(host);
        return Robolectric.buildActivity(InputAddressActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The names in the list, the footer's text last. */
    public static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.search_hint_list);
        // Measures and lays the list out at 480 by 4000 px so the RecyclerView creates a child for
        // each row; without a layout pass it has none.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_address);
            // Tip and history rows hold a text_address view; the footer is a bare TextView and is
            // read as it is.
            rows.add(name != null ? name.getText().toString() : ((TextView) row).getText().toString());
        }
        return rows;
    }

    public static void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.input_address)).setText(text);
        // Idling runs the tip query that the text change starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pick(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.search_hint_list);
        // indexOf returns -1 for a missing name, getChildAt then returns null and the click throws
        // NullPointerException.
        list.getChildAt(rows(screen).indexOf(name)).performClick();
    }

    @Test
    public void typedTextGivesTipsAPickedOneOpensRoutesAndIsKeptNewestFirst() {
        InputAddressActivity screen = open();
        // With no history yet, the history title is invisible.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.title_history).getVisibility());
        type(screen, "人民");
        // names first, then addresses (上海博物馆 is on 人民大道)
        assertEquals("[人民公园, 人民广场(地铁站), 上海博物馆]", rows(screen).toString());
        pick(screen, "人民广场(地铁站)");
        assertTrue(screen.isFinishing());
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(BusLineListActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("人民广场(地铁站)", route.getStringExtra(BusLineListActivity.INTENT_END_ADDRESS_STRING));
        assertEquals(31.233045, ((LatLonPoint) route.getParcelableExtra(BusLineListActivity.INTENT_END_ADDRESS)).getLatitude(), 1e-6);
        // A tip carrying the station suffix is passed on as a metro target.
        assertTrue(route.getBooleanExtra(BusLineListActivity.TARGET_IS_METRO, false));

        screen = open();
        type(screen, "外滩");
        pick(screen, "外滩");
        screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_history).getVisibility());
        // History lists the newest pick first, with the clear entry as its footer; clearing
        // empties both this list and the next screen's.
        assertEquals("[外滩, 人民广场(地铁站), " + screen.getString(R.string.history_clear) + "]", rows(screen).toString());
        pick(screen, screen.getString(R.string.history_clear));
        assertEquals("[]", rows(screen).toString());
        assertEquals("[]", rows(open()).toString());
    }

    @Test
    public void tipsArrivingAfterTheFieldWasClearedAreNotShown() {
        InputAddressActivity screen = open();
        TextView input = screen.findViewById(R.id.input_address);
        input.setText("人民");
        // The text is cleared before the looper runs, so tips for 人民 arriving afterwards must not
        // fill the list.
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", rows(screen).toString());
    }

    @Test
    public void metroOnlyModeListsStationsAndReturnsThePickedOne() {
        // Request code 7 and the start type give the start hint and station-only tips for 上海, and
        // the pick comes back as RESULT_OK with the Tip under Address.
        InputAddressActivity.startForResult(host, 7, InputAddressActivity.ADDRESS_TYPE_START, "上海");
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        InputAddressActivity screen = Robolectric.buildActivity(InputAddressActivity.class, start).setup().get();
        assertEquals(screen.getString(R.string.search_address_start_hint), ((TextView) screen.findViewById(R.id.input_address)).getHint().toString());
        type(screen, "人民");
        assertEquals("[人民广场(地铁站)]", rows(screen).toString());
        pick(screen, "人民广场(地铁站)");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("人民广场(地铁站)", ((Tip) shadowOf(screen).getResultIntent().getParcelableExtra("Address")).getName());
    }
}
