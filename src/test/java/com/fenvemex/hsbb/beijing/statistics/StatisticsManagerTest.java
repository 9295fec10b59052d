package com.fenvemex.hsbb.beijing.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvemex.hsbb.beijing.host.Wait;
import com.umeng.analytics.pro.aq;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The events Umeng keeps until its next report (its event cache, a JSON array). */
    private JSONArray umengEvents() throws Exception {
        Object cache = aq.b(app).a(app);
        for (Field f : cache.getClass().getDeclaredFields()) {
            if (f.getType() == JSONArray.class) {
                f.setAccessible(true);
                return (JSONArray) f.get(cache);
            }
        }
        throw new AssertionError("no event cache");
    }

    private JSONObject last(int back) throws Exception {
        JSONArray events = umengEvents();
        return events.getJSONObject(events.length() - back);
    }

    @Test
    public void eventsReachUmengInTheOrderSent() throws Exception {
        String label = StatisticsManager.addExtParameter("stationName", "人民广场");
        StatisticsManager stats = StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM);
        stats.send(app, StatisticsEvenMgr.appzd_01);
        stats.send(app, StatisticsEvenMgr.appmetro_11, label);
        Wait.until(() -> umengEvents().length() > 0 && StatisticsEvenMgr.appmetro_11.equals(last(1).getString("id")));
        assertEquals(label, last(1).getString(StatisticsEvenMgr.appmetro_11));
        assertEquals(StatisticsEvenMgr.appzd_01, last(2).getString("id"));
    }
}
