/*
 * Callback that receives the boolean answer of an official Wi-Fi check.
 */
package com.fenvemex.connectsdk.callback;

public interface IsOfficialWiFiCallback {
    void isOfficialWiFi(boolean isOfficial);
}
