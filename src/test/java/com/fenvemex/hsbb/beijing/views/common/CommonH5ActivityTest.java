/*
 * Opens CommonH5Activity through its goToThisAct starters from a bare Activity, then drives the
 * page's WebView through Robolectric shadows. open() builds the screen from the intent the starter
 * left on the caller, so goToThisAct must run before it. The first test covers the title from the
 * page, going back through its history, the right button and finishing. The second covers a fixed
 * title and a hidden right button.
 */
package com.fenvemex.hsbb.beijing.views.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen: title, back through the page's history, the right button. */
@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {

    private static CommonH5Activity open(Activity from) {
        // getNextStartedActivity takes the intent off the caller's queue, so each starter call can
        // be opened once.
        return Robolectric.buildActivity(CommonH5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pageTitleBackThroughHistoryAndRightButton() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonH5Activity.goToThisAct(from, "http://files.example/help.html", "", true, "规则", "http://files.example/rule.html");
        CommonH5Activity h5 = open(from);
        // The WebView sits inside NewsWeb's core object. Its shadow records the loaded URL and
        // holds the chrome client the activity installed.
        WebView page = (WebView) ((NewsWeb) h5.findViewById(R.id.web_view)).getmNewsWebCore().getView();
        TextView title = h5.findViewById(R.id.common_title);
        assertEquals("http://files.example/help.html", shadowOf(page).getLastLoadedUrl());
        // no title given: the page's own, never its address
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "帮助");
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "http://files.example/help.html");
        assertEquals("帮助", title.getText().toString());

        // With history, the back button goes back in the page: exactly one goBack, and the
        // activity stays open.
        shadowOf(page).setCanGoBack(true);
        h5.findViewById(R.id.common_back).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(h5.isFinishing());

        TextView right = h5.findViewById(R.id.common_right);
        assertEquals("规则", right.getText().toString());
        right.performClick();
        // The right button starts a screen that carries the rule address in its "url" extra.
        assertEquals("http://files.example/rule.html", shadowOf(h5).getNextStartedActivity().getStringExtra("url"));

        shadowOf(page).setCanGoBack(false);
        // Without history, back finishes the screen.
        h5.onBackPressed();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void givenTitleStaysAndNoRightButton() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonH5Activity.goToThisAct(from, "http://files.example/map.html", "地铁线路图");
        CommonH5Activity h5 = open(from);
        WebView page = (WebView) ((NewsWeb) h5.findViewById(R.id.web_view)).getmNewsWebCore().getView();
        // The page's own title is ignored because a title was given.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "map");
        assertEquals("地铁线路图", ((TextView) h5.findViewById(R.id.common_title)).getText().toString());
        assertFalse(h5.findViewById(R.id.common_right).isShown());
    }
}
