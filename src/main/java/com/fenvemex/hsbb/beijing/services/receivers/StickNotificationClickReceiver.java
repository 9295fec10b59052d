package com.fenvemex.hsbb.beijing.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;

/**
 * Click on the ongoing station notification or a Wi-Fi status notice (action
 * "notification_clicked", "TYPE" 2): brings the main screen to the front, or opens the page given
 * in "STATION_URL_KEY".
 */
public class StickNotificationClickReceiver extends BroadcastReceiver {

    public static final String ACTION = "notification_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra("STATION_URL_KEY");
        Intent open;
        if (!TextUtils.isEmpty(url)) {
            open = new Intent(context, CommonH5Activity.class).putExtra("url", url);
        } else {
            open = new Intent(context, MainActivity.class);
        }
        // Started from a receiver, so the screen needs a task of its own.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
