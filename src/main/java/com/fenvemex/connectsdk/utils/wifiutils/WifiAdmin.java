package com.fenvemex.connectsdk.utils.wifiutils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The device's Wi-Fi state and current connection.
 */
public class WifiAdmin {
    private final WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getConnectWifi(Context context) {
        return mWifiManager == null ? null : mWifiManager.getConnectionInfo();
    }

    /**
     * The current network's SSID without the quotes Android puts round it, or "" when there is
     * none.
     */
    public String getConnectWifiSSID(Context context) {
        WifiInfo info = getConnectWifi(context);
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The access point's MAC address, or null.
     */
    public String getBSSID() {
        WifiInfo info = getConnectWifi(null);
        return info == null ? null : info.getBSSID();
    }

    /**
     * The device's IPv4 address on the Wi-Fi network, as Android packs it (low byte first).
     */
    public int getIPAddress() {
        WifiInfo info = getConnectWifi(null);
        return info == null ? 0 : info.getIpAddress();
    }

    public InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = {(byte) (0xff & hostAddress), (byte) (0xff & (hostAddress >> 8)),
                (byte) (0xff & (hostAddress >> 16)), (byte) (0xff & (hostAddress >> 24))};
        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            throw new AssertionError();
        }
    }

    public boolean wifiEnabled() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }
}
