package com.fenvemex.hsbb.beijing.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import com.fenvemex.hsbb.beijing.events.TargetStationEven;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;

/**
 * ConnectSDKService's arrival broadcast (action "arrive_station_notice_action", extra
 * "arrive_name"): posts the arrival notification, then TargetStationEven, on which MainActivity
 * vibrates and StationNotifyActivity switches the reminder off.
 */
public class ArriveStationReceiver extends BroadcastReceiver {

    public static final String ACTION = "arrive_station_notice_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        // The notification first: it is posted only while TARGET_STATION_KEY is still on.
        StationRemindManager.getInstance().remindStationNotification();
        EventBus.getDefault().post(new TargetStationEven());
    }
}
