/*
 * Checks the station details screen for 人民广场. The test starts the app and waits until ConnectSDK
 * has station data. It then stores 汉中路 as the current metro station and opens the details through
 * the screen's own start helper. The train times, exits and facilities tabs are each checked, and
 * finally "go there" must start a route plan from the stored station to the shown one.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.views.metro.MetroPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Station details: facilities, first/last trains and exits of the stub's station, and "go there". */
@RunWith(RobolectricTestRunner.class)
public class LastMetroQueryActivityTest {

    /**
     * Finds a view under the given row and returns its text; it fails with a ClassCastException
     * when the id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowFacilitiesTrainsAndExitsAndGoThereFromTheCurrentStation() throws Exception {
        App.start();
        ConnectSDK sdk = ConnectSDK.getInstance();
        // Station data arrives after App.start, so getStationInfo can still be empty here; without
        // this wait the get(0) calls below would fail.
        Wait.until(() -> !sdk.getStationInfo("汉中路").isEmpty());
        MetroStat square = sdk.getStationInfo("人民广场").get(0);
        // on metro Wi-Fi at 汉中路, in the city the start located
        HsRegionManager.saveCacheCity("上海");
        // The go-there check at the end expects 汉中路 as the route's start, and this stored JSON is
        // the only place that value is set.
        AppSettingUtil.getInstant().saveString("CURRENT_METRO_STATION", JsonBuilder.getStringFromModel(sdk.getStationInfo("汉中路").get(0)));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper only records an intent on the plain activity; the next line builds the real
        // screen from that intent, so the screen sees the extras the helper put in.
        LastMetroQueryActivity.startLastMetro(from, square, LastMetroQueryActivity.TYPE_FIRST_END_TIME);
        LastMetroQueryActivity details = Robolectric.buildActivity(LastMetroQueryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = details.getWindow().getDecorView();
        assertTrue(((RadioButton) details.findViewById(R.id.rb_first_end_time)).isChecked());
        // The title is filled in later, so it is polled rather than asserted at once.
        Wait.until(() -> text(root, R.id.txt_title).equals("人民广场"));
        assertEquals("1 2", text(root, R.id.tv_show_line));

        ListView trains = details.findViewById(R.id.content_lv);
        // Reading child 1 needs the list laid out first; the three rows must exist before
        // getChildAt returns anything.
        Wait.until(() -> trains.getChildCount() == 3);
        View line1 = trains.getChildAt(1);
        assertEquals("1号线", text(line1, R.id.txt_line_code));
        // The ids 10, 20 and 30 are plain numbers, not R ids, so the row's views must have been
        // given exactly these ids for the lookups to find them.
        assertEquals("开往徐家汇", text(line1, 10));
        assertEquals("05:36", text(line1, 20));
        assertEquals("22:36", text(line1, 30));

        details.findViewById(R.id.rb_exit).performClick();
        ListView exits = details.findViewById(R.id.lv_exit);
        // Runs the main looper's queued work so the exit list builds its child rows before
        // getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(exits.getChildAt(0), R.id.tv_exit_name));
        GridView exit1 = exits.getChildAt(0).findViewById(R.id.gd_exit_info);
        assertEquals("人民广场东路", exit1.getAdapter().getItem(0));

        // facilities: the stub has a toilet but no barrier-free lift or ATM here
        details.findViewById(R.id.rb_toilet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View facilities = ((ListView) details.findViewById(R.id.lv_toilet)).getChildAt(0);
        // The trailing space is part of the expected text, so trimming the shown text would break
        // this check.
        assertEquals("站厅东侧付费区内 ", text(facilities, R.id.txt_toilte_info));
        assertEquals(details.getString(R.string.no_atm_info), text(facilities, R.id.txt_atm));
        assertEquals(details.getString(R.string.please_ask_worker), text(facilities, R.id.txt_atm_info));

        details.findViewById(R.id.tv_go_there).performClick();
        Intent plan = shadowOf(details).getNextStartedActivity();
        assertEquals(MetroPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("汉中路", plan.getStringExtra("start_address"));
        assertEquals("人民广场", plan.getStringExtra("end_address"));
    }
}
