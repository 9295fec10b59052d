package com.fenvemex.hsbb.beijing.views.infoflow.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvemex.hsbb.beijing.events.SkipEvent;
import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;

import de.greenrobot.event.EventBus;

/**
 * Opens the links of banners and pages: an app link nfyg://...?tabIndex=N&navKey=K shows tab N of
 * the main screen (SkipEvent); any other link opens in CommonH5Activity.
 */
public class ParseUrlTool {

    private static final String NFYG_SCHEME = "nfyg://";

    /**
     * @param rightUrl   when not empty, the page's top-right button opens it
     * @param titleColor the title bar's colour resource, 0 for the default
     */
    public static void parseUrl(Context context, String url, String title, String rightUrl, int titleColor) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(NFYG_SCHEME)) {
            parseNfygScheme(context, url);
            return;
        }
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (titleColor != 0) {
            intent.putExtra("titleColor", titleColor);
        }
        if (!TextUtils.isEmpty(rightUrl)) {
            intent.putExtra("topRightVisible", true);
            intent.putExtra("rightUrl", rightUrl);
        }
        context.startActivity(intent);
    }

    public static void parseNfygScheme(Context context, String url) {
        Uri uri = Uri.parse(url);
        String tabIndex = uri.getQueryParameter("tabIndex");
        String navKey = uri.getQueryParameter("navKey");
        int index = TextUtils.isEmpty(tabIndex) || !TextUtils.isDigitsOnly(tabIndex) ? 0 : Integer.parseInt(tabIndex);
        EventBus.getDefault().post(new SkipEvent(index, navKey == null ? "" : navKey));
    }
}
