/*
 * Shows a toast through ToastViewManager and reads it back with Robolectric's ShadowToast. It
 * checks that the text sits in the app's own layout view and that the toast is centred.
 */
package com.fenvemex.hsbb.beijing.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.beijing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastViewManagerTest {

    @Test
    public void showToastShowsTheTextInItsViewCentred() {
        Application app = RuntimeEnvironment.getApplication();
        ToastViewManager.getInstance().showToast(app, "收藏成功");
        Toast toast = ShadowToast.getLatestToast();
        // The text is looked up by txt_collect_status, so only the app's custom view can pass this
        // check.
        assertEquals("收藏成功", ((TextView) toast.getView().findViewById(R.id.txt_collect_status)).getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
    }
}
