package com.fenvemex.connectsdk.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves a host name on its own thread, so the caller can wait for it with a timeout (join).
 */
public class DNSLookupThread extends Thread {
    private final String hostname;
    private InetAddress address;

    public DNSLookupThread(String hostname) {
        this.hostname = hostname;
    }

    @Override
    public void run() {
        try {
            set(InetAddress.getByName(hostname));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    private synchronized void set(InetAddress address) {
        this.address = address;
    }

    /**
     * The address found, or null while none is.
     */
    public synchronized String getIP() {
        return address == null ? null : address.getHostAddress();
    }
}
