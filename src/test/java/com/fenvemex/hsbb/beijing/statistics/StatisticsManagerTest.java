/*
 * Sends one statistics event through StatisticsManager to two modules. It checks that the Umeng
 * side queued it by reading the JSON array held in the object that aq.b(app).a(app) returns. Wait
 * polls until the newest entry of that array carries both the event id and the label.
 */
package com.fenvemex.hsbb.beijing.statistics;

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
        // The first declared JSONArray field is taken as the cache; if the class has none, the
        // test fails below.
        Object cache = aq.b(app).a(app);
        for (Field f : cache.getClass().getDeclaredFields()) {
            if (f.getType() == JSONArray.class) {
                f.setAccessible(true);
                return (JSONArray) f.get(cache);
            }
        }
        throw new AssertionError("no event cache");
    }

    @Test
    public void anEventReachesUmeng() throws Exception {
        // nanoTime makes the label unique for each run, so a stale cached event cannot match it.
        String label = StatisticsManager.addExtParameter("stationName", "人民广场 " + System.nanoTime());
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                .send(app, StatisticsEvenMgr.appmetro_11, label);
        // the newest cached event (Umeng may have moved older ones on to its store)
        Wait.until(() -> {
            JSONArray events = umengEvents();
            // An empty array is read as an empty object, whose optString gives "" and keeps the
            // wait going.
            JSONObject last = events.length() == 0 ? new JSONObject() : events.getJSONObject(events.length() - 1);
            return StatisticsEvenMgr.appmetro_11.equals(last.optString("id")) && label.equals(last.optString(StatisticsEvenMgr.appmetro_11));
        });
    }
}
