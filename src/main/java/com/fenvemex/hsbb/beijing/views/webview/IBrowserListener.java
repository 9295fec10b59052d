/*
 * Callback contract for page start, page finish and load-progress events from a Tencent SDK
 * WebView.
 */
package com.fenvemex.hsbb.beijing.views.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

public interface IBrowserListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void onPageFinished(WebView view, String url);
    void onProgressChange(WebView view, int progress);
}
