package com.fenvemex.hsbb.beijing.events;

/**
 * Home frame 出现导航时跳转的 key
 */
public class NavKeyEvent {

    public String navKey;

    public NavKeyEvent(String navKey) {
        this.navKey = navKey;
    }

}
