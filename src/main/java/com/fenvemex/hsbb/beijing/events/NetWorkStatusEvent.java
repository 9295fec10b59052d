package com.fenvemex.hsbb.beijing.events;

/**
 * 网络连接状态变化事件, carrying the network state as SDKTools reports it.
 */
public class NetWorkStatusEvent {

    private int netStatus;

    public NetWorkStatusEvent(int netStatus) {
        this.netStatus = netStatus;
    }

    public int getNetStatus() {
        return netStatus;
    }
}
