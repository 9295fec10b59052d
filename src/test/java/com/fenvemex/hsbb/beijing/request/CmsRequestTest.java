/*
 * Sends two CMS requests through the app's own request classes and checks their answers against
 * the stub server's JSON fixtures, read from the test class path under stubdata. Each test starts
 * a request and then polls with Wait until the answer has landed. For ConfigRequest that is the
 * settings it writes; for CMSRequestBase requests it is the Listener that post() hands them. The
 * expected values are recomputed from the same fixture files, so the checks follow the fixtures
 * when they change.
 */
package com.fenvemex.hsbb.beijing.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.beijing.request.station.StationLinkNumRequest;
import com.fenvemex.peanutwifimodel.JsonParseBean.HSCMSStationLinkNum;
import com.fenvemex.peanutwifimodel.bean.StationLinkNum;

import com.fenvemex.hsbb.beijing.host.Wait;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** CMS requests against the stub server's api.cms.example. */
@RunWith(RobolectricTestRunner.class)
public class CmsRequestTest {

    private Application app;

    @Before
    public void setUp() {
        // The application Robolectric built for this test; NewProcess has cleared the SDK
        // singletons before it was created.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void configRequestStoresEachPairWithItsType() throws Exception {
        new ConfigRequest(app).request();
        final AppSettingUtil settings = AppSettingUtil.getInstant();
        // The config answer arrives on another thread. This key (spelled as stored) marks that the
        // settings were written. The wait relies on readString giving an empty string until then.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return !settings.readString("StatonActionRequestKey").isEmpty();
            }
        });
        // Keys in these two lists are checked with typed reads, and every other clientConfig key
        // must be stored as its string unchanged. Ints are parsed from the fixture string.
        // Booleans are true only for "1", so a configValue of "0" for toStationRemind expects
        // false.
        List<String> ints = Arrays.asList("potal_tip_time", "potal_alert_cnt", "potal_alert_time", "isUseTTalk");
        List<String> booleans = Arrays.asList("toStationRemind", "isCheckDeviceCode");
        for (Object o : data("cms.json").getJSONArray("clientConfig")) {
            String key = ((JSONObject) o).getString("configKey");
            String value = ((JSONObject) o).getString("configValue");
            if (ints.contains(key)) {
                assertEquals(key, Integer.parseInt(value), settings.readInt(key, -1));
            } else if (booleans.contains(key)) {
                boolean on = "1".equals(value);
                // The default passed is the opposite of the expected value, so a key that was
                // never stored fails instead of passing on its default.
                assertEquals(key, on, settings.readBoolean(key, !on));
            } else {
                assertEquals(key, value, settings.readString(key, null));
            }
        }
    }

    @Test
    public void stationLinkNumAnswersTheCitysStations() throws Exception {
        final Listener<HSCMSStationLinkNum> result = post(new StationLinkNumRequest(app), HSCMSStationLinkNum.class, "广州");
        assertTrue(result.success.isSuccess());
        JSONObject metro = data("metro.json");
        // The city's code from metro.json; it stays 0 if 广州 is absent, and the last match wins if
        // the city is listed twice.
        int citycode = 0;
        for (Object o : metro.getJSONArray("cities")) {
            if ("广州".equals(((JSONObject) o).getString("cityname"))) {
                citycode = ((JSONObject) o).getIntValue("citycode");
            }
        }
        List<StationLinkNum> got = result.success.getStationLinkNums();
        int i = 0;
        int total = 0;
        // The answer must list exactly that city's stations, in fixture order: i walks the answer
        // alongside the fixture. The uv values are summed, so two stations with uv 5 and 7 expect
        // a total of 12.
        for (Object o : metro.getJSONArray("stations")) {
            JSONObject station = (JSONObject) o;
            if (station.getIntValue("citycode") == citycode) {
                assertEquals(station.getString("infoname"), got.get(i).getStation());
                assertEquals(station.getIntValue("uv"), got.get(i++).getUv());
                total += station.getIntValue("uv");
            }
        }
        // i counts the matched stations, so this catches extra entries in the answer that the loop
        // never reached.
        assertEquals(i, got.size());
        assertEquals(total, result.success.getResultBean().getTotal());
    }

    /** Posts the request and waits for its answer. */
    static <T> Listener<T> post(CMSRequestBase request, Class<T> cla, Object... params) throws Exception {
        final Listener<T> listener = new Listener<T>();
        // Parameters are added before post, which sends them.
        request.addParams(params);
        request.post(cla, listener);
        // Either callback ends the wait; the caller checks which one it expects.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return listener.success != null || listener.failure != null;
            }
        });
        return listener;
    }


    static JSONObject data(String name) {
        InputStream in = CmsRequestTest.class.getClassLoader().getResourceAsStream("stubdata/" + name);
        // The "\\A" delimiter makes Scanner return the whole stream as one token, so the file is
        // parsed in one piece.
        return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * The fields are volatile because the callbacks may run on another thread while Wait's
     * callable reads them on the test thread.
     */
    static class Listener<T> implements CMSRequestBase.CMSRequestListener<T> {
        volatile T success;
        volatile T failure;

        public void onReponseSuccess(T response) {
            success = response;
        }

        public void onReponseFailure(T response) {
            failure = response;
        }
    }
}
