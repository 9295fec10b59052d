/*
 * Tests the station search screen reached from the Trip tab: type-ahead tips with the typed word
 * highlighted, search history, picking a line and then a station, switching city, an error view
 * when a city's lines can't be fetched, and ChooseCityActivity returning the tapped city. open()
 * walks there from the main screen and waits for the line list. opened() reads the station the
 * details screen was started with. row() idles the looper and asserts a row's text. A marker file
 * under the stub.out directory is created by one test and removed after every test.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenvemex.hsbb.beijing.host.App.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetroQueryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The station search that opens the station details, and the city pickers. */
@RunWith(RobolectricTestRunner.class)
public class LastMetQuerySearchStatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File down = new File(System.getProperty("stub.out"), "down/netcon.example");

    @After
    public void serverUp() {
        // delete only returns false when the file was never made, so tests that did not create it
        // are unaffected.
        down.delete();
    }

    /** The Trip tab's station info entry, once the search lists the lines of its city. */
    private LastMetQuerySearchStatActivity open() throws Exception {
        MainActivity main = App.start();
        tap(main.findViewById(R.id.lin_trip_tab));
        tap(main.findViewById(R.id.lin_station_info));
        // The tap only records the intent on MainActivity; the search screen is built from that
        // intent here.
        LastMetQuerySearchStatActivity search = Robolectric.buildActivity(LastMetQuerySearchStatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lines = search.findViewById(R.id.lv_line_info);
        // Lines load in the background; the idle afterwards lets the list lay out its rows so
        // getChildAt works.
        Wait.until(() -> lines.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** The station the details screen was opened with. */
    private static String opened(Activity from) {
        Intent details = shadowOf(from).getNextStartedActivity();
        assertEquals(LastMetroQueryActivity.class.getName(), details.getComponent().getClassName());
        // Reads the MetroStat parcelable under the key CURRENT_STATON; with another key the extra
        // would be null and this line would throw.
        return ((MetroStat) details.getParcelableExtra("CURRENT_STATON")).infoname;
    }

    private static View row(ListView list, int position, int text, String expected) {
        // Idles first, so list changes caused by setText or a tap are laid out before the row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        assertEquals(expected, ((TextView) row.findViewById(text)).getText().toString());
        return row;
    }

    @Test
    public void searchOpensTheStationDetailsAndKeepsHistory() throws Exception {
        LastMetQuerySearchStatActivity search = open();
        TextView word = search.findViewById(R.id.et_search);
        word.setText("人民");
        ListView tips = search.findViewById(R.id.lv_search_tip);
        // 人民广场 of lines 1 and 2 listed once, the word in red
        assertEquals(1, tips.getAdapter().getCount());
        TextView name = row(tips, 0, R.id.txt_station_name, "人民广场").findViewById(R.id.txt_station_name);
        Spanned red = (Spanned) name.getText();
        ForegroundColorSpan span = red.getSpans(0, red.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, span.getForegroundColor());
        // An end of 2 is the length of 人民, so the red span covers only the typed word at the start
        // of 人民广场.
        assertEquals(2, red.getSpanEnd(span));
        tap(tips.getChildAt(0));
        assertEquals("人民广场", opened(search));

        // back on the search: the station under history, after the divider
        word.setText("陆家");
        // Three rows in all, with the history entry last at index 2.
        assertEquals(3, tips.getAdapter().getCount());
        tap(row(tips, 2, R.id.txt_station_name, "人民广场").findViewById(R.id.txt_station_name));
        assertEquals("人民广场", opened(search));
    }

    @Test
    public void anotherCityListsItsLinesAndStations() throws Exception {
        LastMetQuerySearchStatActivity search = open();
        tap(search.findViewById(R.id.txt_city));
        // The city is picked for a result, and this same intent is handed back to receiveResult
        // below so the result matches its request.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        TripChooseCityActivity cities = Robolectric.buildActivity(TripChooseCityActivity.class, pick).setup().get();
        ListView list = cities.findViewById(R.id.lv_citys);
        // Row 0 is the current city; the row view itself is Checkable, so it is cast directly.
        assertTrue(((Checkable) row(list, 0, R.id.txt_choice, "上海")).isChecked());
        list.performItemClick(row(list, 1, R.id.txt_choice, "广州"), 1, 1);
        assertTrue(cities.isFinishing());
        // Delivers the picker's result code and intent to the search screen, as the system would
        // after the picker finishes.
        shadowOf(search).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        // the SDK answers this screen for each city sync still on its way (the start's 上海 too),
        // and may show 广州's lines before its stations are stored: wait for both, as a user does
        ListView lines = search.findViewById(R.id.lv_line_info);
        ListView stations = search.findViewById(R.id.lv_metroState_info);
        // Both lists are needed: two lines for 广州, and at least one stored station before the
        // station list is read.
        Wait.until(() -> lines.getAdapter().getCount() == 2 && stations.getAdapter().getCount() > 0);
        assertEquals("广州", ((TextView) search.findViewById(R.id.txt_city)).getText().toString());
        tap(row(lines, 1, R.id.txt_station_info, "2号线").findViewById(R.id.rl_metro_info));
        tap(row(stations, 3, R.id.txt_station_info, "公园前").findViewById(R.id.rl_metro_info));
        assertEquals("公园前", opened(search));
    }

    @Test
    public void aCityWhoseLinesCantBeHadShowsNoLines() throws Exception {
        LastMetQuerySearchStatActivity search = open();
        // The marker is created before the city change, so the fetch for 广州's lines meets an
        // unreachable server.
        down.getParentFile().mkdirs();
        down.createNewFile();
        tap(search.findViewById(R.id.txt_city));
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        // Index 1 of the SDK's city list is the same 广州 that the city picker shows at row 1 in the
        // previous test.
        MetroCity guangzhou = ConnectSDK.getInstance().getCityList().get(1);
        // Skips the picker screen and hands the search screen an OK result carrying the city
        // directly.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(TripChooseCityActivity.SELECTED_CITY, guangzhou));
        View none = search.findViewById(R.id.error_view);
        Wait.until(() -> none.getVisibility() == View.VISIBLE);
        // On the error path the station list stays empty instead of showing an earlier city's
        // stations.
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_metroState_info)).getAdapter().getCount());
    }

    @Test
    public void chooseCityReturnsTheTappedCity() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MetroCity> list = new ArrayList<>(ConnectSDK.getInstance().getCityList());
        // Starts the picker with request code 5, the full city list and list.get(1) as the
        // preselected city.
        ChooseCityActivity.startForResult(caller, 5, list, list.get(1));
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView cities = choose.findViewById(R.id.lv_citys);
        shadowOf(Looper.getMainLooper()).idle();
        // The preselected city's row, index 1, must start out checked.
        assertTrue(((Checkable) cities.getChildAt(1)).isChecked());
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        // The picker returns its choice under SELECTED_CITY as a Serializable; tapping row 0 gives
        // back 上海.
        MetroCity chosen = (MetroCity) shadowOf(choose).getResultIntent().getSerializableExtra(ChooseCityActivity.SELECTED_CITY);
        assertEquals("上海", chosen.cityname);
    }
}
