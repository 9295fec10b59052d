/*
 * Opens each dialog on a bare Activity and then reads its views, clicks its buttons and runs its
 * timers. Timed closing is checked with idleFor, which moves the main looper's fake clock, so no
 * test sleeps. Dialogs that static helpers open are fetched back with
 * ShadowDialog.getLatestDialog, the one shown most recently.
 */
package com.fenvemex.hsbb.beijing.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.WifiFragmentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The dialogs other code opens, each shown once as its callers do. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Activity.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void commonDialogAsksWithTwoButtonsAndANoteClosesItself() {
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = CommonDialog.showCommonDialog(act, "当前城市为广州，是否切换？", new String[]{"切换", "取消"},
                v -> clicks.add("切换"), null);
        assertTrue(dialog.isShowing());
        // The three texts are joined into one string, so a single assertion reports all of them.
        assertEquals("当前城市为广州，是否切换？ 切换 取消", text(dialog, R.id.text_content) + " "
                + text(dialog, R.id.button_1) + " " + text(dialog, R.id.button_2));
        dialog.findViewById(R.id.button_1).performClick();
        assertEquals("[切换]", clicks.toString());
        dialog.findViewById(R.id.button_2).performClick();
        assertFalse(dialog.isShowing());

        CommonDialog.showNoteCommonDialog(act, "已切换到广州");
        Dialog note = ShadowDialog.getLatestDialog();
        ViewGroup content = note.findViewById(R.id.layout_content);
        // The note text is the last child of layout_content, and the button row is hidden.
        assertEquals("已切换到广州", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
        assertEquals(View.GONE, note.findViewById(R.id.layout_button).getVisibility());
        // The note closes itself within 3 s of fake time.
        idleFor(3000);
        assertFalse(note.isShowing());
    }

    @Test
    public void wifiConnectDialogOffersTheLocationSettingsWhenGpsIsOff() {
        // With the GPS provider off, gpsPermissionConfirm answers false and opens the dialog
        // instead.
        shadowOf((LocationManager) act.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(WifiFragmentUtils.gpsPermissionConfirm(act));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WiFiConnectDialog && dialog.isShowing());
        assertEquals(act.getString(R.string.dialog_gps_content) + " " + act.getString(R.string.dialog_setting) + " 取消",
                text(dialog, R.id.text_content) + " " + text(dialog, R.id.text_confirm) + " " + text(dialog, R.id.text_cancel));
        // Confirm closes the dialog and starts the location settings screen.
        dialog.findViewById(R.id.text_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
    }

    @Test
    public void tipDialogShowsTheSignInCoinsForTwoSeconds() {
        // type_sign selects the multi-line layout, checked below.
        TipDialog tip = TipDialog.newInstance("+10金币", TipDialog.type_sign);
        tip.show(act.getFragmentManager(), "tip");
        // Idling runs the pending fragment transaction, so getDialog returns the shown dialog.
        idleFor(0);
        Dialog dialog = tip.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.multi_type_ly).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.single_type_ly).getVisibility());
        assertEquals(act.getString(R.string.TD_sign_succ) + " +10金币",
                text(dialog, R.id.multi_tip_context_txt) + " " + text(dialog, R.id.multi_tip_jf_point_txt));
        // The tip closes itself after 2 s of fake time.
        idleFor(2000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void simpleDialogSpinsUntilDoneThenClosesItself() {
        SimpleDialog dialog = new SimpleDialog(act, R.style.AppTheme_Dialog_Alert);
        dialog.creatSimpleDialog("正在连接…");
        ImageView status = dialog.findViewById(R.id.simple_dialog_status_img);
        assertTrue(dialog.isShowing() && ((AnimationDrawable) status.getDrawable()).isRunning());
        assertEquals("正在连接…", text(dialog, R.id.simple_dialog_status_txt));
        // Back is ignored while the spinner runs.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.simpleDone("连接成功");
        // After simpleDone, the status image switches to app_done, known by the resource it was
        // created from.
        assertEquals(R.drawable.app_done, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals("连接成功", text(dialog, R.id.simple_dialog_status_txt));
        // The dialog closes itself within 1 s of fake time after simpleDone.
        idleFor(1000);
        assertFalse(dialog.isShowing());
    }
}
