package com.fenvemex.foundationmobile.constants;

/**
 * Base of the app's global request information (WifiGlobalInfo).
 */
public class GlobalInfo {
}
