/*
 * Checks that FrescoUtil.loadImage starts a request for the given url, resized to the view's
 * laid-out size, and that the view holds no image once that request fails. The view is sized and
 * laid out first, and a request listener is attached. Only then is the window made visible so that
 * the fetch begins.
 */
package com.fenvemex.foundationmobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fenvemex.hsbb.beijing.host.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FrescoUtilTest {

    @Test
    public void loadImageRequestsTheUrlAtTheViewsSizeAndKeepsThePlaceholderWhenItFails() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDraweeView view = new SimpleDraweeView(act);
        // Fixed layout params of 120 by 80 give the size that the request's resize options must
        // carry; idling the looper lets layout run before loading.
        act.setContentView(view, new FrameLayout.LayoutParams(120, 80));
        shadowOf(Looper.getMainLooper()).idle();
        String url = "http://files.example/uploads/png/city.png";
        FrescoUtil.loadImage(url, view);

        // The listener is attached before the window becomes visible, so the request's start
        // cannot be missed.
        List<ImageRequest> started = new CopyOnWriteArrayList<>(), failed = new CopyOnWriteArrayList<>();
        ((PipelineDraweeController) view.getController()).addRequestListener(new BaseRequestListener() {
            @Override
            public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
                started.add(request);
            }

            @Override
            public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
                failed.add(request);
            }
        });
        // the window manager shows the resumed activity's window (Robolectric leaves it hidden): the view fetches
        act.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Waiting for the failure also means the start has been recorded before the assertions
        // read started.get(0).
        Wait.until(() -> !failed.isEmpty());
        assertEquals(url, started.get(0).getSourceUri().toString());
        assertEquals(120, started.get(0).getResizeOptions().width);
        assertEquals(80, started.get(0).getResizeOptions().height);
        // After the failure no final image was set, so the placeholder is what remains.
        assertFalse(view.getHierarchy().hasImage());
    }
}
