/*
 * Exercises ConnectSDK's public calls under Robolectric against a stub server and checks the codes
 * and data that their callbacks hand back. Each test first calls init, which starts the SDK and
 * blocks until a net config is saved in shared preferences; station queries also need
 * syncStations. Answers can arrive later on other threads, so callbacks write into copy-on-write
 * lists that Wait.until polls. serverDown writes a marker file under stub.out that takes the stub
 * server down, and the @After method deletes it so each test starts with the server up. reset
 * drops the SDK's state, so a later init behaves as a fresh start.
 */
package com.fenvemex.connectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.fenvemex.connectsdk.bean.CommonParams;
import com.fenvemex.connectsdk.callback.SpeedTestCallback;
import com.fenvemex.connectsdk.bean.MetroTimeBean;
import com.fenvemex.connectsdk.bean.NetConfig;
import com.fenvemex.connectsdk.bean.NumberStationInfo;
import com.fenvemex.connectsdk.bean.StationInfo;
import com.fenvemex.connectsdk.db.DataTraffic;
import com.fenvemex.connectsdk.db.GreenDaoHelper;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroLine;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.connectsdk.db.UploadLog;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.NewProcess;

import com.fenvemex.hsbb.beijing.host.App;
import com.fenvemex.hsbb.beijing.host.Wait;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** ConnectSDK's public calls against the stub server's netcon.example (metro.json's stations). */
@RunWith(RobolectricTestRunner.class)
public class ConnectSDKTest {
    /**
     * Read once when the test object is made; after reset() the code asks ConnectSDK.getInstance()
     * again, because reset hands out the instance that replaces this one.
     */
    private final ConnectSDK sdk = ConnectSDK.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * stub.out must be set as a system property; without it the File constructor gets null and
     * throws NullPointerException, failing every test.
     */
    private final File out = new File(System.getProperty("stub.out"));
    private final File down = new File(out, "down/netcon.example");
    /**
     * codes is cleared between rounds, while results only grows, so tests index into results by
     * the order in which calls were made.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private final List<Object> results = new CopyOnWriteArrayList<>();

    /** A restart: the SDK's service unbound, its singletons cleared as for a new process. */
    private static ConnectSDK reset() {
        // Unbinding first releases the running service; NewProcess then clears the singletons, so
        // getInstance afterwards builds a new SDK that must be initialised again.
        ConnectSDK.getInstance().onUnBindServer();
        new NewProcess().onSetupApplicationState();
        return ConnectSDK.getInstance();
    }

    /** Initialises the SDK as the app's start does (nothing new unless reset), waits for netconfig. */
    private ConnectSDK init(String secret) throws Exception {
        // onInitialSDK must accept the resource app key with the given secret; a wrong secret
        // still gets through init, which serverErrorsAreAnswered relies on.
        assertTrue(ConnectSDK.getInstance().onInitialSDK(app, new CommonParams(app.getString(R.string.connect_app_key), secret, "test", "上海")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls until the net config is stored; the tests treat that as the end of start-up.
        Wait.until(() -> SharedUtil.getInstance(app).getObject("sp_net_config", NetConfig.class) != null);
        return ConnectSDK.getInstance();
    }

    private ConnectSDK init() throws Exception {
        return init(app.getString(R.string.connect_app_secret));
    }

    private void syncStations() throws Exception {
        // Uses its own list so that codes stays free for the test's calls, and returns only once
        // callback code 3003 arrives; other codes leave it waiting.
        List<Integer> init = new CopyOnWriteArrayList<>();
        ConnectSDK.getInstance().initArriveStaion(init::add);
        Wait.until(() -> init.contains(3003));
    }


    /**
     * Real time, not looper time: the traffic test needs a wall-clock second to pass. An interrupt
     * fails the test instead of being swallowed.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }




    private void serverDown() throws Exception {
        // mkdirs creates the down directory when it is missing, and createNewFile just returns
        // false when the marker already exists, so calling this twice, as the station details loop
        // does, is harmless.
        down.getParentFile().mkdirs();
        down.createNewFile();
    }

    /**
     * Runs after each test, passed or failed, so a downed server never leaks into the next one;
     * deleting a missing file just returns false.
     */
    @After
    public void serverUp() {
        down.delete();
    }

    @Test
    public void metroDataSyncsAndStaysInTheDatabase() throws Exception {
        init();
        syncStations();
        sdk.setCityStation(codes::add, new MetroCity(null, 15, "广州", false, 2, "4401", true));
        Wait.until(() -> codes.contains(3004));

        // The current city stays the one passed to init, while the list now holds two cities.
        assertEquals("上海", sdk.getCurrenCity().cityname);
        assertEquals(2, sdk.getCityList().size());
        List<Integer> lines = new ArrayList<>();
        for (MetroLine line : sdk.getLineByCityCode(11)) {
            lines.add(line.linecode);
        }
        assertEquals("[101, 102, 110]", lines.toString());
        MetroStat park = sdk.getListMetroStatByLineCode(202).get(3);
        // Joins several fields into one string for a single assertion; the latitude is cut to
        // seven characters so that trailing float digits do not matter.
        assertEquals("公园前 4 广州 2号线 23.1252", park.infoname + " " + park.wrank + " " + park.cityname + " " + park.linename + " " + park.latitude.substring(0, 7));
        assertEquals(2, sdk.getStationInfo("公园前").size());

        // the next start, with the server gone, has the stations from the database
        serverDown();
        // After reset, init and the station sync run with the server down, so the counts below can
        // only come from the database written earlier.
        reset();
        init();
        syncStations();
        assertEquals(2, ConnectSDK.getInstance().getStationInfo("人民广场").size());
        assertEquals(3, ConnectSDK.getInstance().getLineByCityCode(11).size());
    }

    @Test
    public void cityPickedBeforeAnyStationSyncGetsItsStations() throws Exception {
        init();
        sdk.setCityStation(codes::add, new MetroCity(null, 15, "广州", false, 2, "4401", true));
        Wait.until(() -> codes.contains(3004));
        assertEquals(2, sdk.getStationInfo("公园前").size());
    }

    @Test
    public void stationDetailsComeFromTheServerThenFromTheCache() throws Exception {
        init();
        // Round 0 is answered by the server; the serverDown at its end means round 1 must come
        // from the cache with the same content. codes is cleared each round, but results keeps
        // growing, so results.get(call) is this round's info.
        for (int call = 0; call < 2; call++) {
            codes.clear();
            sdk.getStatinoInfo((code, info) -> {
                codes.add(code);
                results.add(info);
            }, 11004);
            Wait.until(() -> !codes.isEmpty());
            assertEquals(5001, (int) codes.get(0));
            StationInfo info = (StationInfo) results.get(call);
            assertEquals("1号线 2号线", info.getLineList().get(0).getLinename() + " " + info.getLineList().get(1).getLinename());
            assertEquals("[人民广场南路, 人民广场西路]", info.getExitInfoBeen().get(1).getElist().toString());
            assertEquals("[站厅东侧付费区内]", info.getWcInfo().toString());
            MetroTimeBean train = info.getTimeList().get(0);
            assertEquals("徐家汇 05:36 22:36", train.getToname() + " " + train.getBtime() + " " + train.getEtime());
            assertEquals(4, info.getTimeList().size());
            serverDown();
        }
    }

    @Test
    public void metroWifiLocatesTheStationAndTheNextOnes() throws Exception {
        init();
        syncStations();
        App.reportMetroWifi("02:4d:0b:2a:fa:01");
        assertTrue(SDKTools.getInstance().isMetroWiFi());
        sdk.getLocByILBS((code, stat) -> {
            codes.add(code);
            results.add(stat);
        });
        Wait.until(() -> codes.contains(3001));
        MetroStat here = (MetroStat) results.get(0);
        assertEquals("汉中路", here.infoname);

        // riding from 上海火车站 to 汉中路: 新闸路 is next
        MetroStat before = sdk.getMetroStationInfo(11001);
        // There is no wait before the assertion, so it relies on these answers arriving before the
        // calls return. Each callback records the next station's name on code 4002 and the bare
        // code otherwise; results[0] is the located station, results[1] the answer for 11001 and
        // results[2] the name after the current station.
        sdk.getNextStation((code, next) -> results.add(code == 4002 ? ((MetroStat) next).infoname : code), before);
        sdk.getNextStation((code, next) -> results.add(code == 4002 ? ((MetroStat) next).infoname : code), here);
        assertEquals("[4001, 新闸路]", results.subList(1, 3).toString());

        // Asks for three stations ahead of each point. codes[0] is 3001 from the location call, so
        // codes[1] is the first call's answer, and results[3] is the second call's list.
        sdk.getNumberStation((code, list) -> codes.add(code), before, 3);
        sdk.getNumberStation((code, list) -> results.add(list), here, 3);
        assertEquals(5005, (int) codes.get(1));
        @SuppressWarnings("unchecked")
        List<NumberStationInfo> ahead = (List<NumberStationInfo>) results.get(3);
        assertEquals("汉中路 新闸路 人民广场", ahead.get(0).getMetroStat().infoname + " " + ahead.get(1).getMetroStat().infoname + " " + ahead.get(2).getMetroStat().infoname);
        assertTrue(ahead.get(0).isCurrentStation());
        assertEquals(2, ahead.get(2).getTransferLine().size());
    }

    @Test
    public void arrivalReminderBroadcastsNearTheTargetStation() throws Exception {
        init();
        syncStations();
        App.reportMetroWifi("02:4d:0b:2a:fb:01");
        final List<String> arrived = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                arrived.add(intent.getStringExtra("arrive_name"));
            }
        }, new IntentFilter("arrive_station_notice_action"));
        // 新闸路 is one stop (netconfig's c_statreach_num) before 人民广场
        sdk.setArrivenStation(sdk.getMetroStationInfo(11004));
        Wait.until(() -> arrived.contains("人民广场"));
        assertFalse(sdk.checkArriveStationRunning());
    }

    @Test
    public void netOpensAndClosesOnOfficialMetroWifi() throws Exception {
        init();
        App.reportMetroWifi("02:4d:0b:2a:fc:01");
        // Both answers are awaited together because they arrive independently; the repeated
        // openNet must then answer 1003 rather than 1001.
        sdk.isOfficialWiFi(results::add);
        sdk.openNet("1", "13800000000", codes::add);
        Wait.until(() -> codes.contains(1001) && results.contains(true));
        sdk.openNet("1", "13800000000", codes::add);
        Wait.until(() -> codes.contains(1003));
        sdk.closeNet("1", "13800000000", codes::add);
        Wait.until(() -> codes.contains(2001));
    }

    @Test
    public void failedLogUploadsAreKeptAndSentOnTheNextStart() throws Exception {
        init();
        // nanoTime makes the texts unique, so logs kept from other runs cannot satisfy the checks.
        String first = "first " + System.nanoTime(), second = "second " + System.nanoTime();
        serverDown();
        sdk.requestLogUploadNow("test_01", first);
        sdk.requestLogUploadNow("test_02", second);
        Wait.until(() -> cachedLogs().contains(first) && cachedLogs().contains(second));

        // serverUp is called directly here so that the restart finds the server back; the final
        // wait needs both texts in the stub's kept file and an empty cache.
        serverUp();
        reset();
        init();
        Wait.until(() -> App.kept("netcon/uplogdata.jsonl").contains(first) && App.kept("netcon/uplogdata.jsonl").contains(second) && cachedLogs().isEmpty());
    }

    /**
     * Concatenates the data of every cached log row; an empty string means nothing is cached.
     */
    private String cachedLogs() {
        StringBuilder logs = new StringBuilder();
        for (UploadLog log : GreenDaoHelper.getInstance(app).getCacheLog()) {
            logs.append(log.getLogData());
        }
        return logs.toString();
    }

    @Test
    public void metroWifiTrafficIsCountedByDay() throws Exception {
        // Joins before init and without reporting, so the service sees metro Wi-Fi from its first
        // round.
        App.joinMetroWifi("02:4d:0b:2a:fc:01");
        init();
        // a second passes with 5000 bytes moved, then the service's next 10 s round
        sleep(1100);
        // Adds 5000 to the shadow's static int counter through reflection, with a null target
        // because the field is static, so the next round sees exactly that delta.
        Field rx = ShadowTrafficStats.class.getDeclaredField("totalRxBytes");
        rx.setAccessible(true);
        rx.set(null, (int) rx.get(null) + 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Wait.until(() -> !sdk.getAllTraffic().isEmpty());
        DataTraffic day = sdk.getAllTraffic().get(0);
        assertEquals(5000, day.getTrafficCount());
        assertTrue(day.getConnectTime() >= 1);
        // The row is keyed by today's yyyy-MM-dd date; its first seven characters, yyyy-MM, select
        // the month.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, day.getTime());
        assertEquals(1, sdk.getMonthTraffic(today.substring(0, 7)).size());
        assertEquals(1, sdk.selectTraffic(System.currentTimeMillis(), System.currentTimeMillis()).size());
    }

    @Test
    public void serverErrorsAreAnswered() throws Exception {
        init();
        App.reportMetroWifi("02:4d:0b:2a:fc:01");
        // a wrong app secret: the server refuses the sign (errcode != 0)
        reset();
        // init returns the new instance, which is used directly for openNet.
        init("not-the-secret").openNet("1", "13800000000", codes::add);
        Wait.until(() -> codes.contains(1002));

        serverDown();
        ConnectSDK.getInstance().getLocByILBS((code, stat) -> codes.add(code));
        ConnectSDK.getInstance().isOfficialWiFi(results::add);
        Wait.until(() -> codes.contains(3002) && results.contains(false));
    }

    @Test
    public void speedTestMeasuresTheNetconfigFileIntoTheCache() throws Exception {
        App.joinMetroWifi("02:4d:0b:2a:fc:01");
        App.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> SharedUtil.getInstance(app).getObject("sp_net_config", NetConfig.class) != null);
        final List<Long> speeds = new CopyOnWriteArrayList<>(), max = new CopyOnWriteArrayList<>();
        sdk.startSpeedTest(new SpeedTestCallback() {
            @Override
            public void onResult(long speed) {
                speeds.add(speed);
            }

            @Override
            public void onFinish(long maxSpeed) {
                max.add(maxSpeed);
            }
        });
        Wait.until(() -> !max.isEmpty());
        assertTrue(speeds.toString(), !speeds.isEmpty() && Collections.min(speeds) > 0);
        // The finish value equals the largest reported speed.
        assertEquals(Collections.max(speeds), max.get(0));
        // netconfig's https://netcon.example/speedtest/1m.bin, in the app's cache and nowhere else
        assertEquals(1 << 20, new File(app.getCacheDir(), "1m.bin").length());
        assertFalse(new File("/1m.bin").exists());
    }}
