/*
 * Tests MetroPlanActivity, opened by the line page's startMetroPlan bridge call, and
 * MetroPlanSetStartEndActivity, where the plan's start and end are chosen. The plan tests reuse
 * MetroFragmentTest's located main screen and page helpers; the start-and-end tests build their
 * screen through its static start method with the SDK's first city. Route results arrive on
 * background threads and are polled with Wait.until, and the reminder and history are read back
 * through AppSettingUtil keys.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import static com.fenvemex.hsbb.beijing.views.metro.MetroFragmentTest.fromPage;
import static com.fenvemex.hsbb.beijing.views.metro.MetroFragmentTest.loaded;
import static com.fenvemex.hsbb.beijing.views.metro.MetroFragmentTest.page;
import static com.fenvemex.hsbb.beijing.host.App.tap;
import static com.fenvemex.hsbb.beijing.views.metro.MetroFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.Wait;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.trip.InputAddressActivity;
import com.fenvemex.hsbb.beijing.views.webview.NewsWebPresenter;
import com.fenvemex.peanutwifimodel.bean.MetroPlanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The metro route plan and the screen that sets its start and end. */
@RunWith(RobolectricTestRunner.class)
public class MetroPlanActivityTest {

    /**
     * A bare activity only carries the started intent; start takes the SDK's first listed city,
     * which requires that list to be non-empty, and the two station names, null for an empty form.
     */
    private static MetroPlanSetStartEndActivity setStartEnd(String start, String end) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroPlanSetStartEndActivity.start(from, ConnectSDK.getInstance().getCityList().get(0), start, end);
        return Robolectric.buildActivity(MetroPlanSetStartEndActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static Intent address(String name, double lat, double lng) {
        // Builds the result InputAddressActivity returns: a Tip whose name has the (地铁站) suffix,
        // with type code 150500 and the given point, under the Address extra.
        Tip tip = new Tip();
        tip.setName(name + "(地铁站)");
        tip.setTypeCode("150500");
        tip.setPostion(new LatLonPoint(lat, lng));
        return new Intent().putExtra("Address", tip);
    }

    @Test
    public void routeFromThePageShowsItsSummaryStepsAndSetsTheEndStationReminder() throws Exception {
        MainActivity main = MetroFragmentTest.main();
        NewsWebPresenter news = (NewsWebPresenter) shadowOf(page(main.findViewById(R.id.web))).getJavascriptInterface("news");
        fromPage(() -> news.startMetroPlan("人民广场", "汉中路", ""));
        MetroPlanActivity plan = Robolectric.buildActivity(MetroPlanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = plan.getWindow().getDecorView();
        // Reporting the page as loaded makes the bottom panel show.
        loaded(page(plan.findViewById(R.id.web)));
        assertTrue(plan.findViewById(R.id.lin_bottom).isShown());
        // The summary comes from a background route query: 2 stations between 人民广场 and 汉中路, a fare
        // ending in 元, and three step rows.
        Wait.until(() -> text(root, R.id.txt_station_num).equals("2站"));
        assertTrue(text(root, R.id.txt_price).endsWith("元"));
        assertEquals(3, ((RecyclerView) plan.findViewById(R.id.details_list)).getAdapter().getItemCount());

        View remind = plan.findViewById(R.id.text_go_arrived_remind);
        Wait.until(remind::isShown);
        // The first tap turns the arrival reminder on and stores the start, the target station as
        // JSON and a history line beginning with the route; the second tap turns it off.
        tap(remind);
        Wait.until(() -> AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY", false));
        assertEquals("人民广场", AppSettingUtil.getInstant().readString("MY_LOCATION_CACHE"));
        assertTrue(AppSettingUtil.getInstant().readString("TARGET_STATION_CACHE").contains("\"infoname\":\"汉中路\""));
        assertTrue(AppSettingUtil.getInstant().readString("HISTORY_DATA_KEY").startsWith("人民广场   →   汉中路"));
        tap(remind);
        assertFalse(AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY", true));
        // a later station sync (a city picked on the Metro tab) leaves it off
        MetroFragmentTest.pickCity(main, "广州");
        Wait.until(() -> !ConnectSDK.getInstance().getStationInfo("公园前").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY", true));
    }

    @Test
    public void theStepsCloseAgainAfterTheAppWasLeftWithThemOpen() throws Exception {
        MainActivity main = MetroFragmentTest.main();
        NewsWebPresenter news = (NewsWebPresenter) shadowOf(page(main.findViewById(R.id.web))).getJavascriptInterface("news");
        fromPage(() -> news.startMetroPlan("人民广场", "汉中路", ""));
        // The controller is kept so that the activity can be paused, stopped and resumed later in
        // the test.
        ActivityController<MetroPlanActivity> screen = Robolectric.buildActivity(MetroPlanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        loaded(page(screen.get().findViewById(R.id.web)));
        shadowOf(Looper.getMainLooper()).idle();
        View panel = screen.get().findViewById(R.id.lin_bottom);
        // The collapsed panel height is the reference; tapping the station row expands the panel
        // within 300 ms.
        int closed = panel.getHeight();
        tap(screen.get().findViewById(R.id.lin_show_station));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(panel.getHeight() > closed);
        // back in the app: the window is laid out again
        screen.pause().stop().restart().start().resume();
        panel.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.get().findViewById(R.id.lin_show_station));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(closed, panel.getHeight());
    }

    @Test
    public void stationNamesGetEachTheirPointSwapAndOpenThePlan() {
        MetroPlanSetStartEndActivity set = setStartEnd("人民广场", "汉中路");
        // The switch swaps names and coordinates together, so the start latitude becomes 汉中路's
        // 31.241499 and the end 人民广场's 31.233045.
        tap(set.findViewById(R.id.img_switch));
        tap(set.findViewById(R.id.txt_search));
        Intent plan = shadowOf(set).getNextStartedActivity();
        MetroPlanBean bean = (MetroPlanBean) plan.getSerializableExtra("metroPlanBean");
        assertEquals("汉中路", bean.getStartStaName());
        assertEquals(31.241499, bean.getStartPointLat(), 1e-6);
        assertEquals(31.233045, bean.getEndPointLat(), 1e-6);
        // the search is kept: the next visit lists it
        MetroPlanSetStartEndActivity again = setStartEnd(null, null);
        assertEquals("汉中路->人民广场", text(again.getWindow().getDecorView(), R.id.txt_history));
    }

    @Test
    public void addressesPickedElsewhereMustBeInTheCity() {
        MetroPlanSetStartEndActivity set = setStartEnd(null, null);
        View root = set.getWindow().getDecorView();
        tap(set.findViewById(R.id.input_start_address));
        // The start field opens InputAddressActivity for a result, limited to the current city 上海.
        ShadowActivity.IntentForResult start = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(InputAddressActivity.class.getName(), start.intent.getComponent().getClassName());
        assertEquals("上海", start.intent.getStringExtra("city_name"));
        shadowOf(set).receiveResult(start.intent, Activity.RESULT_OK, address("人民广场", 31.233045, 121.472478));
        tap(set.findViewById(R.id.input_end_address));
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                address("公园前", 23.125239, 113.264615));
        assertEquals("人民广场", text(root, R.id.input_start_address));
        assertEquals("公园前", text(root, R.id.input_end_address));
        tap(set.findViewById(R.id.txt_search));
        // 公园前's point lies outside 上海, so the search is refused with a toast and the end field is
        // cleared.
        assertEquals("路径不在当前城市，请搜索当前城市的站点或切换城市后搜索", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(root, R.id.input_end_address));
    }
}
