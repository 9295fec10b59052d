/*
 * Tests HSLog's background jobs against StubServer. Covered: the encoded log file; error rows that
 * are stored, merged, sent and deleted, or kept when the server is down; a config asking for .bak
 * log files; events reaching mksdk or staying when refused; and the daily device report. Each test
 * tags its data with a marker unique to the test instance, so it finds only its own database rows
 * and its own requests among those StubServer saved under outDir/log/<path>. The static scheduler
 * fields nextSendTime, nextFetchTime and lastDailyRun are set directly to make a job due or hold
 * it back.
 */
package com.fenvemex.hslog.dispatch;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.fenvemex.hslog.HSLog;
import com.fenvemex.hslog.StatisticsInfo;
import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.db.LogDbHelper;
import com.fenvemex.hslog.db.StorageSchema;
import com.fenvemex.hslog.util.DeviceInfo;
import com.fenvemex.hslog.util.PrefsStore;

import org.json.JSONObject;
import com.fenvemex.hsbb.beijing.host.Wait;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * HSLog's jobs against the stub log servers. HSLog is set up once per process, so every test
 * starts from whatever state the SDK is in and drives the job's own scheduler where it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class HSLogJobsTest {
    /**
     * nanoTime makes the marker differ between test instances, so rows and saved requests from
     * earlier tests in the same process never match.
     */
    private final String marker = "m" + System.nanoTime();
    private HSLog log;

    @Before
    public void setUp() throws Exception {
        // Robolectric's network has no type name, which HSLog takes for no network
        ReflectionHelpers.setField(((ConnectivityManager) HSLogCore.appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        // the app's start ran HSLog.initSdk; init ends on its cleanup thread, which fetches the config
        Wait.until(() -> !CrashHandler.getInstance().sending && ConfigFetchScheduler.nextFetchTime != 0
                && ConfigFetchScheduler.nextFetchTime != Long.MAX_VALUE);
        log = new HSLog(3, 1, "app");
    }

    @Test
    public void initWritesTheLogFile() throws Exception {
        log.info(marker, "start");
        File file = new File(LogConfig.channelCode + HSLogCore.appContext.getPackageName() + "_log.txt");
        // the line as the file holds it, XOR'd with 123
        byte[] line = ("|3|" + marker + "|start").getBytes();
        for (int i = 0; i < line.length; i++) {
            line[i] ^= 123;
        }
        // ISO-8859-1 maps each byte to exactly one char, so the XOR'd bytes survive as a String
        // and can be found with contains.
        String expected = new String(line, ISO_8859_1);
        // The write happens in the background, so the file is read again until the encoded line
        // appears.
        Wait.until(() -> new String(Files.readAllBytes(file.toPath()), ISO_8859_1).contains(expected));
        assertTrue(LogConfig.channelCode.endsWith("/hsad/logpick/"));
    }

    @Test
    public void errorIsStoredThenReportedAndDeleted() throws Exception {
        log.error(marker, "load");
        assertTrue(errorRowsHold());
        // A send time of 0 makes the error send due now, and flushPending starts it.
        CrashHandler.nextSendTime = 0;
        CrashHandler.getInstance().flushPending();
        Wait.until(() -> !errorRowsHold());
        String sent = kept("errorReport");
        assertTrue(sent.contains("\"eContent\":\"load\""));
        assertTrue(sent.contains("\"platform\":1"));
    }

    @Test
    public void errorsOfOneKeyAreMergedIntoOneRowAndReportedTogether() throws Exception {
        // nothing is sent until both errors are stored in one row
        CrashHandler.nextSendTime = Long.MAX_VALUE;
        log.error(marker, "list[0]");
        log.error(marker, "list[1]");
        CrashHandler.nextSendTime = 0;
        CrashHandler.getInstance().flushPending();
        Wait.until(() -> !errorRowsHold());
        String sent = kept("errorReport");
        assertTrue(sent.contains("\"eContent\":\"list[0]\""));
        assertTrue(sent.contains("\"eContent\":\"list[1]\""));
    }

    @Test
    public void unreachableServerKeepsErrorRowsForTheNextTry() throws Exception {
        File down = new File(StubServer.outDir(), "down/log.service.example");
        down.getParentFile().mkdirs();
        down.createNewFile();
        try {
            log.error(marker, "load");
            CrashHandler.nextSendTime = 0;
            CrashHandler.getInstance().flushPending();
            // A failed send sets a later nonzero send time, and sending turns false once the
            // attempt ends.
            Wait.until(() -> CrashHandler.nextSendTime != 0 && !CrashHandler.getInstance().sending);
        } finally {
            down.delete();
        }
        assertTrue(errorRowsHold());
        // No request holding the marker was saved, since the server was unreachable.
        assertNull(kept("errorReport"));
        // the next try, once the wait after the failure is over
        CrashHandler.nextSendTime = 0;
        CrashHandler.getInstance().flushPending();
        Wait.until(() -> !errorRowsHold());
    }

    @Test
    public void configDataAsksForTheBakLogFiles() throws Exception {
        File bak = new File(LogConfig.channelCode + HSLogCore.appContext.getPackageName() + "_log.txt.bak1");
        Files.write(bak.toPath(), marker.getBytes());
        File setting = new File(StubServer.outDir(), "log.properties");
        Files.write(setting.toPath(), "getConfig.data=1\n".getBytes());
        try {
            // A ready flag, no recent failure and a fetch time of 0 make both the uploader and the
            // config fetch due at once.
            LogFileUploader.ready = true;
            LogFileUploader.lastFailTime = 0;
            ConfigFetchScheduler.nextFetchTime = 0;
            ConfigFetchScheduler.fetchConfigIfDue();
            // every log write checks the uploader
            Wait.until(() -> {
                LogFileUploader.uploadIfReady();
                return !bak.exists();
            });
        } finally {
            setting.delete();
        }
        // The uploaded body is exactly the .bak1 content, which was the marker.
        assertEquals(marker, kept("debugUpload"));
    }

    @Test
    public void eventReachesMksdkAndItsRowIsDeleted() throws Exception {
        // Sets a known ANDROID_ID so the deviceId in the sent payload can be compared to it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        sendEvent();
        // Both are needed: the request reached mksdk, and the event row was removed afterwards.
        Wait.until(() -> kept("mksdk") != null && !eventRowsHold());
        JSONObject sent = new JSONObject(kept("mksdk"));
        assertEquals("a1b2c3d4e5f60718", sent.getString("deviceId"));
        assertTrue(sent.getJSONArray("data").toString().contains("\"mn\":\"" + marker + "\""));
    }

    @Test
    public void refusedEventStaysForTheNextTry() throws Exception {
        DeviceInfo device = DeviceInfo.getInstance();
        String appKey = device.getPartnerId();
        // started without an app key: the statistics server refuses the batch
        device.setPartnerId(null);
        try {
            sendEvent();
            // StubServer saves refused requests under mksdk/refused, so this waits for the refusal
            // itself.
            Wait.until(() -> kept("mksdk/refused") != null);
        } finally {
            device.setPartnerId(appKey);
        }
        assertTrue(eventRowsHold());
        // the next try sends the row that stayed
        LogSendScheduler.sendPending();
        Wait.until(() -> kept("mksdk") != null && !eventRowsHold());
    }

    @Test
    public void deviceReportReachesMkdev() throws Exception {
        List<String> before = keptNames("mkdev");
        // A last run of 0 makes the daily job due at once.
        DailyScheduler.lastDailyRun = 0;
        DailyScheduler.runDailyIfDue();
        // on success the next due time is kept for the next start
        Wait.until(() -> PrefsStore.getInstance().getExtArgs() == DailyScheduler.lastDailyRun);
        List<String> after = keptNames("mkdev");
        // The device report holds no marker, so the new file is found by comparing names from
        // before and after the run.
        after.removeAll(before);
        JSONObject sent = new JSONObject(new String(Files.readAllBytes(
                new File(StubServer.outDir(), "log/mkdev/" + after.get(0)).toPath()), UTF_8));
        assertEquals(2, sent.getInt("version"));
        assertEquals(HSLogCore.appContext.getPackageName(), sent.getJSONObject("extArgs").getString("packageName"));
    }

    /** Stores an event as the app does and sends the stored rows as the scheduler does when due. */
    private void sendEvent() {
        StatisticsInfo info = new StatisticsInfo();
        info.setMn(marker);
        HSLog.onEvent(info);
        // Sends the stored rows now instead of waiting for the scheduler's timer.
        LogSendScheduler.sendPending();
    }

    private boolean errorRowsHold() {
        return rowsHold(StorageSchema.TABLE_TB1, StorageSchema.COLUMN_TB1_DATA4);
    }

    private boolean eventRowsHold() {
        return rowsHold(StorageSchema.TABLE_TB2, StorageSchema.COLUMN_TB2_DATA1);
    }

    private boolean rowsHold(String table, String column) {
        LogDbHelper helper = LogDbHelper.getInstance(HSLogCore.appContext);
        // Holds the helper's monitor while the database is opened, queried and closed.
        synchronized (helper) {
            SQLiteDatabase db = helper.getReadableDatabase();
            // The marker is passed as a bound argument wrapped in %, so it matches anywhere in the
            // column.
            long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table + " WHERE " + column
                    + " LIKE ?", new String[]{"%" + marker + "%"});
            db.close();
            return count > 0;
        }
    }

    /** What the stub server kept of a request to this path that holds the marker, or null. */
    private String kept(String path) throws Exception {
        for (String name : keptNames(path)) {
            String text = new String(Files.readAllBytes(new File(StubServer.outDir(), "log/" + path + "/" + name).toPath()), UTF_8);
            if (text.contains(marker)) {
                return text;
            }
        }
        return null;
    }

    private static List<String> keptNames(String path) {
        // Only names with a dot are kept; list returns null when the directory does not exist yet,
        // and that case becomes an empty list.
        String[] names = new File(StubServer.outDir(), "log/" + path).list((dir, name) -> name.contains("."));
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // removeAll call in the device-report test would fail on it.
        return new java.util.ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
    }

}
