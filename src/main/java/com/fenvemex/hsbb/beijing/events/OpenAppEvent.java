/*
 * Event whose notification type is one of three int constants; it starts as TYPE_FOUND_WIFI and
 * the setter stores any int as given.
 */
package com.fenvemex.hsbb.beijing.events;

public class OpenAppEvent {

    public static final int TYPE_FOUND_WIFI = 0;
    public static final int TYPE_ONGOING = 1;
    public static final int TYPE_QUEUE_OPEN_NET = 2;

    private int notificationType = TYPE_FOUND_WIFI;

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }
}
