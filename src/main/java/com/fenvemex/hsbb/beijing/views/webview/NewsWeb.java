/*
 * A layout that stacks a NewsWebCore web view, filling its bounds, with a thin progress bar pinned
 * to the top. It forwards page, JavaScript bridge, payment and navigation calls to the core. The
 * core reports page start, progress and finish through the listener installed at construction, and
 * that listener drives the bar. The bar is shown at a small starting value, advanced as progress
 * rises, and hidden at finish. Callers can switch the bar off with useProgressBar.
 */
package com.fenvemex.hsbb.beijing.views.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.peanutwifiview.news.detail.INewsWebView;
import com.tencent.smtt.sdk.WebView;

public class NewsWeb extends RelativeLayout implements INewsWebView {

    protected NewsWebCore mNewsWebCore;
    private ProgressBar mProgressBar;
    private boolean mShowProgressBar = true;

    public NewsWeb(Context context) {
        this(context, null);
    }

    public NewsWeb(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mNewsWebCore = new NewsWebCore(context, attributeSet);
        // Passing the listener here works because field initializers run before the constructor
        // body, so iBrowserListener is already assigned.
        mNewsWebCore.setmListener(iBrowserListener);
        addView(mNewsWebCore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Inflated without attaching, so its own layout params can be copied and given the
        // top-alignment rule. Because it is added after the core, it is drawn above the web
        // content.
        mProgressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.browser_progress, this, false);
        LayoutParams layoutParams = new LayoutParams(mProgressBar.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mProgressBar, layoutParams);

        if (!mShowProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    IBrowserListener iBrowserListener = new IBrowserListener() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mShowProgressBar) {
                mProgressBar.setVisibility(View.VISIBLE);
                // Starts at 5 so the bar shows some fill immediately.
                mProgressBar.setProgress(5);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar even when it is disabled, which changes nothing because GONE is its
            // disabled state.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChange(WebView view, int newProgress) {
            // Ignores values of 5 or less so early progress reports do not pull the bar below its
            // starting fill; for example, 3 is dropped and 40 is shown.
            if (newProgress > 5) {
                mProgressBar.setProgress(newProgress);
            }
        }
    };

    /**
     * Updates the flag for future page starts and sets visibility at once, so enabling it shows
     * the bar even when no page is loading.
     */
    public void useProgressBar(boolean use) {
        mShowProgressBar = use;
        if (mProgressBar != null) {
            int visible = mShowProgressBar ? View.VISIBLE : View.GONE;
            mProgressBar.setVisibility(visible);
        }
    }

    public void addWLJsInterface() {
        if (mNewsWebCore != null) {
            mNewsWebCore.addWLJsInterface();
        }

    }

    public void setWebActionListener(WebActionListener listener) {
        if (mNewsWebCore != null) {
            mNewsWebCore.setWebActionListener(listener);
        }
    }


    public void setOverrideUrlListener(NewsWebCore.OverrideUrlListener listener) {
        if (mNewsWebCore != null) {
            mNewsWebCore.setOverrideUrlListener(listener);
        }
    }

    public void loadUrl(String url) {
        if (mNewsWebCore != null) {
            mNewsWebCore.loadUrl(url);
        }
    }

    public void addJavascriptInterface(Object object, String name) {
        if (mNewsWebCore != null) {
            mNewsWebCore.addJavascriptInterface(object, name);
        }
    }

    /**
     * Shows the core's loading page before reloading the current URL.
     */
    public void reload() {
        loadingPage();
        if (mNewsWebCore != null) {
            mNewsWebCore.reload();
        }
    }

    /**
     * Delegates without a null check; both constructors create the core.
     */
    @Override
    public void loadingPage() {
        mNewsWebCore.loadingPage();
    }

    @Override
    public void loadErrorPage() {
        mNewsWebCore.loadErrorPage();
    }

    @Override
    public void PayResultCallBack(int code, String orderId, String type, String msg) {
        mNewsWebCore.PayResultCallBack(code, orderId, type, msg);
    }

    @Override
    public void processCallback(String type, int isSuccess, int isFinish) {
        mNewsWebCore.processCallback(type, isSuccess, isFinish);
    }

    public boolean canGoBack() {
        return mNewsWebCore.canGoBack();
    }

    public void goBack() {
        mNewsWebCore.goBack();
    }

    public void destroy() {
        if (mNewsWebCore != null) {
            mNewsWebCore.destroy();
        }
    }

    public NewsWebCore getmNewsWebCore() {
        return mNewsWebCore;
    }
}
