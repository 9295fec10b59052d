/*
 * Watches touch events on a WebView and sends two reading statistics, each at most once per
 * listener: a release while the page is scrolled to its bottom, and an upward swipe longer than
 * 150 pixels. A gesture's DOWN, MOVE and UP must arrive in order, since DOWN sets the start, MOVE
 * tracks the latest Y and UP compares them. onTouchEvent always returns false, so the WebView
 * still handles each event.
 */
package com.fenvemex.hsbb.beijing.views.webview;

import android.view.MotionEvent;

import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.LogUtil;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.tencent.smtt.sdk.WebView;

public class WebActionListener {

    /**
     * Both hold the DOWN position right after a touch, so a tap with no movement gives a distance
     * of zero.
     */
    private float mPosY;
    private float mCurPosY;
    /**
     * Set once the matching statistic is sent, so neither event fires again for the life of this
     * object.
     */
    private boolean haveScrollUp;
    private boolean haveScrollBottom;

    public WebActionListener() {
        super();
    }

    /**
     * 触屏事件监听
     */
    public boolean onTouchEvent(WebView v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosY = event.getY();
                mCurPosY = mPosY;
                break;
            case MotionEvent.ACTION_UP:
                // The bottom check runs only after some scrolling, so a page that fits on screen
                // never reports reaching the bottom.
                int totalScrollHeight = v.getWebScrollY();

                if (totalScrollHeight > 0) {
                    // Remaining scroll in pixels is the scaled content height minus the offset and
                    // visible height; for example content 2000 at scale 1.5 is 3000, and an offset
                    // of 2200 with height 800 leaves 0, which counts as bottom.
                    float webViewScrollHeight = (v.getContentHeight() * v.getScale()
                            - (totalScrollHeight + v.getHeight()));
                    if (webViewScrollHeight < 1) {
                        // 滚动条到达底部
                        LogUtil.d(this, "is bottom............");
                        scrollBottom();
                        // Breaking here means an upward swipe that ends at the bottom reports only
                        // the bottom event.
                        break;
                    }
                }

                // The UP event's own Y is not used, only the last MOVE; for example down at 900
                // and last move at 600 gives -300, past the threshold.
                float toY = mCurPosY - mPosY;
                if (toY < 0 && Math.abs(toY) > 150) {
                    // 上滑动
                    LogUtil.d(this, "up scroll............");
                    scrollUp();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mCurPosY = event.getY();
                break;

        }

        return false;
    }

    /**
     * 上滑动
     */
    private void scrollUp(){
        if(!haveScrollUp){
            haveScrollUp = true;
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_04);
        }
    }

    /**
     * 滚动到底部
     */
    private void scrollBottom(){
        if(!haveScrollBottom){
            haveScrollBottom = true;
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_06);
        }
    }
}
