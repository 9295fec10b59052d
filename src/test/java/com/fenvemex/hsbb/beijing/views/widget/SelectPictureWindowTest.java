/*
 * Shows SelectPictureWindow at the bottom of a fresh activity and checks its three labels. It then
 * taps 女 to check that the listener receives 2 and the window closes.
 */
package com.fenvemex.hsbb.beijing.views.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureWindowTest {

    @Test
    public void aChoiceReachesTheListenerAndClosesTheWindow() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        // The listener is the list's add method, so each choice the window reports is appended to
        // picked.
        SelectPictureWindow window = new SelectPictureWindow(act, picked::add);
        window.showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM, 0);
        assertTrue(window.isShowing());
        TextView woman = window.getContentView().findViewById(R.id.tv_member_woman);
        assertEquals("男 女 取消", ((TextView) window.getContentView().findViewById(R.id.tv_member_man)).getText() + " "
                + woman.getText() + " " + ((TextView) window.getContentView().findViewById(R.id.btn_cancel)).getText());
        woman.performClick();
        // The list holds exactly one value, 2, so the tap reported a single choice.
        assertEquals("[2]", picked.toString());
        assertFalse(window.isShowing());
    }
}
