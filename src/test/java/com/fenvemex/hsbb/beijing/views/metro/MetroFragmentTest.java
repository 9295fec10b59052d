/*
 * Tests the Metro tab of the main screen: the line-map WebView page, the news script interface it
 * calls, the metro city picker and the station chooser. Static helpers set up a located device,
 * drive the page's bridge, pick a city and pick a station; MetroPlanActivityTest reuses them. The
 * DOWN marker file cuts off the metro server for one test and is removed after every test, so
 * later tests find the server reachable. Work done on background threads is polled with
 * Wait.until, and posted work is run by idling the main looper.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvemex.hsbb.beijing.host.App.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;
import com.fenvemex.hsbb.beijing.views.webview.NewsWebPresenter;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetroQueryActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.MetroChooseCityActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The Metro tab: line-map page and its script bridge, metro city picker, station chooser. */
@RunWith(RobolectricTestRunner.class)
public class MetroFragmentTest {
    /**
     * Resolved under the directory named by the stub.out system property; only whether the file
     * exists matters, since nothing is ever written into it.
     */
    static final File DOWN = new File(System.getProperty("stub.out"), "down/netcon.example");

    @After
    public void serverUp() {
        // Runs after each test whether or not that test created the file; delete on a missing file
        // just returns false.
        DOWN.delete();
    }

    /** The main screen, the device located at 人民广场 (metro.json): the first fix loads the page. */
    static MainActivity main() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, an enabled GPS provider and a last-known fix are all set before setup,
        // so the fragment gets a location on its first request and loads the line page at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates are those of 人民广场 in the metro data; the bridge later reports that
        // station as the current position.
        at.setLatitude(31.233045);
        at.setLongitude(121.472478);
        at.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static WebView page(View web) {
        // The WebView sits inside the NewsWeb view's core; callers pass the view found by
        // R.id.web.
        return (WebView) ((NewsWeb) web).getmNewsWebCore().getView();
    }

    /** The page finished loading, as the WebView reports it. */
    static void loaded(WebView page) {
        // Robolectric's WebView never loads anything, so the page client's onPageFinished is
        // called by hand with the last URL it was asked to load.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    /** Calls the bridge from a thread of its own, as the page's script does. */
    static void fromPage(Runnable call) throws InterruptedException {
        // The bridge methods are called from a separate thread; join waits for the call, then
        // idling runs whatever it posted to the main looper, so its effects can be asserted at
        // once.
        Thread script = new Thread(call);
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the bound views take one tap at a time until the main looper has run (ButterKnife). */

    static String text(View in, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if no
        // view with that id is under the given view.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Opens the metro city picker from the title, picks the city and hands its result back. */
    static MetroChooseCityActivity pickCity(MainActivity main, String name) {
        // The city title starts the picker for a result; the request is taken from the shadow and
        // the picker is built from its intent.
        tap(main.findViewById(R.id.txt_city));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        MetroChooseCityActivity chooser = Robolectric.buildActivity(MetroChooseCityActivity.class, pick.intent).setup().get();
        RecyclerView cities = chooser.findViewById(R.id.city_list);
        // Row 0 is skipped as the header with the current city; every later row whose name matches
        // is clicked, and if none matches the finishing check below fails.
        for (int i = 1; i < cities.getChildCount(); i++) {
            if (text(cities.getChildAt(i), R.id.txt_city).equals(name)) {
                cities.getChildAt(i).findViewById(R.id.rl_metro_city).performClick();
            }
        }
        assertTrue(chooser.isFinishing());
        // Hands the picker's result code and intent back to MainActivity as onActivityResult would
        // receive them.
        shadowOf(main).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return chooser;
    }

    /** Types into the station chooser and picks the first suggestion. */
    static void typeAndPick(MainActivity main, String typed) {
        ((TextView) main.findViewById(R.id.et_search)).setText(typed);
        GridView tips = main.findViewById(R.id.gv_search_tip);
        // Idling lets the suggestions for the typed text fill the grid before the first one is
        // clicked; the 400 ms after the pick lets the chooser close.
        shadowOf(Looper.getMainLooper()).idle();
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void linePageLoadsOnceLocatedAndItsBridgeAnswersThePage() throws Exception {
        MainActivity main = main();
        WebView page = page(main.findViewById(R.id.web));
        // The located fix alone loads the bare line URL, with no query.
        assertEquals(MetroFragment.METRO_LINE_URL, shadowOf(page).getLastLoadedUrl());
        NewsWebPresenter news = (NewsWebPresenter) shadowOf(page).getJavascriptInterface("news");
        // The position comes from the located fix: station 人民广场, city 上海, adCode 3100.
        assertEquals("{\"adCode\":3100,\"cityName\":\"上海\",\"stationName\":\"人民广场\"}", news.getMetroPosition());
        assertEquals(1, new JSONObject(news.getBaseInfo()).getInt("platform"));
        // Stored page values are trimmed: " 2号线 " is read back as "2号线".
        news.saveH5data("line", " 2号线 ");
        assertEquals("2号线", news.getH5data("line"));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf cuts or zero-pads the key bytes to 16, a 128-bit AES key; encrypt must
        // return Base64 AES/ECB/PKCS5 ciphertext that decrypts to the same text.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_AES_KEY".getBytes("UTF-8"), 16), "AES"));
        assertEquals("人民广场", new String(aes.doFinal(Base64.decode(news.encrypt("人民广场"), 0)), "UTF-8"));

        // the start's metro data sync (2 s after it) puts the stations in the database
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The searches below look the station up in the SDK's database, so the test waits until
        // the sync has stored 汉中路 under city code 11.
        Wait.until(() -> ConnectSDK.getInstance().getMetroByCityCode(11, "汉中路") != null);
        fromPage(() -> news.searchStationInfo("汉中路", ""));
        // searchStationInfo opens LastMetroQueryActivity with the found MetroStat under
        // CURRENT_STATON.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(LastMetroQueryActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("汉中路", ((MetroStat) details.getParcelableExtra("CURRENT_STATON")).infoname);
        fromPage(() -> news.startMetroPlan("人民广场", "汉中路", ""));
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(MetroPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The plan page reuses the line URL, with the current city's adcode 3100 first in its
        // query.
        assertTrue(plan.getStringExtra("url").startsWith(MetroFragment.METRO_LINE_URL + "?adcode=3100&"));
        // checkCity(false) shows a dialog; its first button closes it and opens the metro city
        // picker for a result.
        fromPage(() -> news.checkCity(false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MetroChooseCityActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCachedCityWithoutMetroDataStillLoadsTheLinePage() {
        // A cached city with no metro data must not stop the located fix from loading the line
        // page.
        HsRegionManager.saveCacheCity("北京");
        MainActivity main = main();
        assertEquals(MetroFragment.METRO_LINE_URL, shadowOf(page(main.findViewById(R.id.web))).getLastLoadedUrl());
    }

    @Test
    public void pickedCityReloadsThePageAndSwitchesTheSdkStations() throws Exception {
        MainActivity main = main();
        // The picker's header shows the located city, 上海, and the list holds seven children, the
        // header included.
        MetroChooseCityActivity chooser = pickCity(main, "广州");
        RecyclerView cities = chooser.findViewById(R.id.city_list);
        assertEquals("上海", text(cities.getChildAt(0), R.id.txt_current_city));
        assertEquals(7, cities.getChildCount());
        assertEquals("广州", text(main.getWindow().getDecorView(), R.id.txt_city));
        // After the pick the title shows 广州 and the page is reloaded with 广州's adcode 4401 and the
        // city name URL-encoded.
        assertEquals(MetroFragment.METRO_LINE_URL + "?adcode=4401&cityName=%E5%B9%BF%E5%B7%9E",
                shadowOf(page(main.findViewById(R.id.web))).getLastLoadedUrl());
        // Picking a city also syncs that city's stations into the SDK; 公园前 appearing shows they
        // arrived.
        Wait.until(() -> !ConnectSDK.getInstance().getStationInfo("公园前").isEmpty());
    }

    @Test
    public void stationChooserListsLinesSuggestsStationsAndRemembersThem() throws Exception {
        MainActivity main = main();
        WebView page = page(main.findViewById(R.id.web));
        loaded(page);
        tap(main.findViewById(R.id.txt_search));
        ListView lines = main.findViewById(R.id.lv_line_info);
        ListView stations = main.findViewById(R.id.lv_metroState_info);
        // The lines load in the background: three lines, the first being 1号线 with seven stations,
        // and clicking the third line lists its six.
        Wait.until(() -> lines.getChildCount() == 3);
        assertEquals("1号线", text(lines.getChildAt(0), R.id.txt_station_info));
        assertEquals(7, stations.getAdapter().getCount());
        lines.getChildAt(2).findViewById(R.id.rl_metro_info).performClick();
        assertEquals(6, stations.getAdapter().getCount());

        typeAndPick(main, "人民");
        // A picked suggestion is pushed into the page as a setH5StationAlert script call carrying
        // city and station, and the chooser closes.
        assertEquals("javascript:setH5StationAlert('{\"cityName\":\"上海\",\"stationName\":\"人民广场\"}')",
                shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, main.findViewById(R.id.choose_sta_view).getVisibility());
        // the exits button opens the chooser again: the station is in its history
        tap(main.findViewById(R.id.lin_exit_info));
        // txt_station_one is the first history entry; tapping it opens the exits screen
        // (intent_type 2) for that station.
        main.findViewById(R.id.txt_station_one).performClick();
        Intent exits = shadowOf(main).getNextStartedActivity();
        assertEquals(2, exits.getIntExtra("intent_type", -1));
        assertEquals("人民广场", ((MetroStat) exits.getParcelableExtra("CURRENT_STATON")).infoname);
    }

    @Test
    public void aStationOfTheCityLeftIsRefused() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.lin_last_metro));
        Wait.until(() -> ((ListView) main.findViewById(R.id.lv_line_info)).getChildCount() == 3);
        // 汉中路 is picked while the city is 上海, so it enters the history; after switching to 广州 that
        // entry is refused with a toast and the chooser stays open.
        typeAndPick(main, "汉中");
        pickCity(main, "广州");
        tap(main.findViewById(R.id.lin_last_metro));
        main.findViewById(R.id.txt_station_one).performClick();
        assertEquals("请选择当前城市的站点", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.choose_sta_view).isShown());
    }

    @Test
    public void withoutTheMetroServerTheChooserShowsItsErrorView() throws Exception {
        // The marker is created before the main screen starts, so the metro server is unreachable
        // for this whole test; the after method removes it.
        DOWN.getParentFile().mkdirs();
        DOWN.createNewFile();
        MainActivity main = main();
        tap(main.findViewById(R.id.lin_wc_info));
        // Without the server the chooser shows its error view, and the line list stays empty.
        Wait.until(() -> main.findViewById(R.id.error_view).isShown());
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_line_info)).getAdapter().getCount());
    }
}
