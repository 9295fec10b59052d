/*
 * Builds and posts status-bar notifications through a lazily created singleton. Each public method
 * fetches the NotificationManager from the given context, builds a NotificationCompat notification
 * and posts it under its own fixed ID, so a repeat call replaces the earlier notification of that
 * kind. A tap on the notification opens MainActivity, sends a broadcast that the caller supplies,
 * or sends a broadcast to StickNotificationClickReceiver; the bad-WiFi reminder has no tap action.
 * Every method catches and logs any exception, so a failed build or post never reaches the caller.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.services.receivers.StickNotificationClickReceiver;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 通知控件
 */
public class NotificationControl {

    /**
     * Extra key put on the MainActivity intent; the connected-WiFi notification sets it to 0.
     */
    private static final String SCHEMA_TYPE = "notification_type";

    private static NotificationControl notificationControl;
    /**
     * Static and overwritten by initNotificationManager at the start of every build method, so
     * each post uses the manager from the latest context.
     */
    private static NotificationManager notificationManager;//通知管理类
    /**
     * IDs 10 to 13 serve as notify IDs. For the three kinds with a tap action they are also the
     * PendingIntent request codes, which keeps those pending intents apart.
     */
    private static final int NOTIFICATION_CONNECTED_WIFI_LISTENER_ID = 10;//通知ID:连接WiFi监听
    private static final int NOTIFICATION_ON_GOING_ID = 11;//通知ID:通知栏Notification
    private static final int NOTIFICATION_REMIND_ID = 12;//通知ID:通知栏Notification,提醒异常网络状况，需要用户采取行动
    private static final int NOTIFICATION_REMIND_OTHER_WIFI_ID = 13;//通知ID:通知栏Notification,提醒其他网络状态，需要用户采取行动

    /**
     * Synchronized, so threads that call this at the same time on first use still get one shared
     * instance.
     */
    public static synchronized NotificationControl getInstance() {
        if (null == notificationControl) {
            notificationControl = new NotificationControl();
        }
        return notificationControl;
    }

    private void initNotificationManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 通知提醒监听到wifi网络
     *
     * @param context
     */
    public void buildConnectedWifiListenerNotification(Context context) {
        try {
            initNotificationManager(context);
            // The analytics event is recorded through MobclickAgent before the notification is
            // built, so it counts attempts even if a later step throws.
            MobclickAgent.onEvent(context, context.getString(R.string.ud_event_show_notification));
            Intent intent = new Intent(context, MainActivity.class);
            // MainActivity receives type 0 together with a fixed action string. The activity can
            // use these to tell a launch from this notification apart from a normal launch.
            intent.putExtra(SCHEMA_TYPE, 0);
            intent.setAction("com.fenvemex.hsbb.broadcast_open_app");
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    NOTIFICATION_CONNECTED_WIFI_LISTENER_ID, intent,
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_launcher);
            // Uses the launcher bitmap as the large icon and the app's WiFi name as both ticker
            // and title. It runs at maximum priority with default sound, vibration and lights, and
            // it is removed once tapped.
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.push_small)
                    .setLargeIcon(bitmap)
                    .setContentIntent(pendingIntent)
                    .setTicker(String.format("%s", context.getString(R.string.wifi_name)))
                    .setContentTitle(context.getString(R.string.wifi_name))
                    .setContentText(context
                            .getString(R.string.last_step))
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
            notificationManager
                    .notify(NOTIFICATION_CONNECTED_WIFI_LISTENER_ID,
                            notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击时发送给定广播的通知
     *
     * @param context
     */
    public void buildOnGoingNotification(Context context, Intent intent,
                                         String title, String contentText) {
        try {
            initNotificationManager(context);
            // FLAG_UPDATE_CURRENT means a repeat call keeps the same pending intent but replaces
            // its extras with those of the intent just passed in.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    NOTIFICATION_ON_GOING_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
                    .setContentText(contentText).setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setOngoing(true).build();
            // The notification is ongoing, so it cannot be swiped away, but FLAG_AUTO_CANCEL is
            // added on top so that tapping it removes it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager
                    .notify(NOTIFICATION_ON_GOING_ID,
                            notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remindWiFiBadNotification(Context context, String message) {
        try {
            initNotificationManager(context);
            // Uses the app name as title and the given message as text. It has no content intent,
            // so tapping the notification triggers nothing.
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher).setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager
                    .notify(NOTIFICATION_REMIND_ID,
                            notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remindOhterWiFiStatusNotification(Context context, String title, String contentText,String station_id) {
        try {
            initNotificationManager(context);
            // The receiver gets the action "notification_clicked", a TYPE of 2, and
            // STATION_URL_KEY only when station_id is non-empty. Because of FLAG_UPDATE_CURRENT, a
            // later call without a station_id drops the key that an earlier call had set.
            Intent click_intent = new Intent(context, StickNotificationClickReceiver.class);
            click_intent.setAction("notification_clicked");
            if(!TextUtils.isEmpty(station_id)){
                click_intent.putExtra("STATION_URL_KEY", station_id);
            }
            click_intent.putExtra("TYPE", 2);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    NOTIFICATION_REMIND_OTHER_WIFI_ID, click_intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
                    .setContentText(contentText)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .build();
            // This works like the ongoing notification: it cannot be swiped away, but it clears
            // when tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager
                    .notify(NOTIFICATION_REMIND_OTHER_WIFI_ID,
                            notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
