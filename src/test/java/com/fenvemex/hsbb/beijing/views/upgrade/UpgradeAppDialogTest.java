/*
 * Drives UpgradeAppDialog.checkUpgradeApp against the stub's CMS data and checks what the user
 * sees. That covers the notes dialog, how often an optional upgrade reappears, a forced upgrade
 * that cannot be closed, and the toasts for an up-to-date app or a failed request. Two tests
 * change the stub's answers by writing files under the stub.out directory, and they delete those
 * files in finally blocks so later checks see the unaltered data.
 */
package com.fenvemex.hsbb.beijing.views.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.host.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

/** The upgrade check against the stub's api.cms.example (latestVersion of cms.json: 2, not forced). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAppDialogTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * new File(null) throws NullPointerException, so the stub.out system property must be set
     * before the class is created.
     */
    private final File out = new File(System.getProperty("stub.out"));

    /** Checks and waits for the answer (the check's own guard is released on every answer). */
    private void check(boolean click) throws Exception {
        UpgradeAppDialog.checkUpgradeApp(act, click);
        // sReqDoing is a private static flag, so it is read by reflection and polled until false
        // before any assertion runs.
        Field pending = UpgradeAppDialog.class.getDeclaredField("sReqDoing");
        pending.setAccessible(true);
        Wait.until(() -> !pending.getBoolean(null));
    }

    private static Dialog shown(int count) {
        // getShownDialogs counts every dialog shown so far, not only those still open, so the
        // counts add up across checks.
        assertEquals(count, ShadowDialog.getShownDialogs().size());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionShowsItsNotesAndCanBeClosed() throws Exception {
        check(true);
        Dialog dialog = shown(1);
        assertEquals("1. 站点拥挤度\n2. 到站提醒更准确", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anOptionalUpgradeIsOfferedOnceADayAForcedOneEachTime() throws Exception {
        check(false);
        shown(1).dismiss();
        check(false);
        // A second automatic check on the same day shows no new dialog, so the count stays at 1.
        shown(1);

        // The \\A delimiter makes Scanner return the whole resource as one token, which is then
        // parsed and changed only in memory.
        JSONObject cms = JSON.parseObject(new Scanner(getClass().getClassLoader()
                .getResourceAsStream("stubdata/cms.json"), "UTF-8").useDelimiter("\\A").next());
        cms.getJSONObject("latestVersion").put("force", true);
        File forced = new File(out, "cms.json");
        Files.write(forced.toPath(), cms.toJSONString().getBytes(StandardCharsets.UTF_8));
        try {
            check(false);
        } finally {
            forced.delete();
        }
        Dialog dialog = shown(2);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theLatestVersionOrAFailedRequestIsToasted() throws Exception {
        // Setting the installed versionCode to 2 matches latestVersion 2, so a manual check toasts
        // that the app is current.
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).versionCode = 2;
        check(true);
        assertEquals(act.getString(R.string.toast_last_version), ShadowToast.getTextOfLatestToast());

        File down = new File(out, "down/api.cms.example");
        down.getParentFile().mkdirs();
        // An empty file at down/api.cms.example is expected to make the request to that host fail.
        down.createNewFile();
        try {
            check(true);
        } finally {
            down.delete();
        }
        assertEquals(act.getString(R.string.toast_request_fail), ShadowToast.getTextOfLatestToast());
        shown(0);
    }
}
