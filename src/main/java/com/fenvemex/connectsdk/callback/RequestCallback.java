package com.fenvemex.connectsdk.callback;

/**
 * Result codes: 1001/1002/1003 open net, 2001/2002 close net, 3003 stations initialised, 3004 city
 * set, 9000 not on metro Wi-Fi, 90001 SDK not initialised.
 */
public interface RequestCallback {
    void requestCallback(int requestCode);
}
