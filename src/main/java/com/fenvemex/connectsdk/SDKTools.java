package com.fenvemex.connectsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.fenvemex.connectsdk.bean.TargetSSIDList;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.connectsdk.utils.wifiutils.WifiAdmin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network state as the SDK sees it: metro Wi-Fi or not, and the data sent about it.
 */
public class SDKTools {
    /** No network. */
    private static final int NETWORK_NONE = 0;
    /** Wi-Fi other than the metro's. */
    private static final int NETWORK_WIFI = 1;
    /** Metro Wi-Fi on which opening the net failed. */
    private static final int NETWORK_METRO_WIFI_CLOSED = 2;
    /** Mobile data. */
    private static final int NETWORK_MOBILE = 3;
    /** Metro Wi-Fi. */
    private static final int NETWORK_METRO_WIFI = 9;

    private static SDKTools mSDKTools;
    private Context mContext;
    private WifiAdmin mWifiAdmin;
    /** The SSID on which openNet last failed. */
    private String openFailedSSID;

    public static synchronized SDKTools getInstance() {
        if (mSDKTools == null) {
            mSDKTools = new SDKTools();
        }
        return mSDKTools;
    }

    private SDKTools() {
    }

    public void initSDKTools(Context context) {
        mContext = context.getApplicationContext();
        mWifiAdmin = new WifiAdmin(mContext);
    }

    public int getSDKVersionCode() {
        return 12;
    }

    public String getSDKVersionName() {
        return "1.2";
    }

    public boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The connected Wi-Fi's SSID, or "" when there is none (or before initSDKTools).
     */
    public String getWiFiSSID() {
        return mWifiAdmin == null ? "" : mWifiAdmin.getConnectWifiSSID(mContext);
    }

    /**
     * Whether the connected Wi-Fi is on the metro SSID list (sp_target_ssid): one of the exact
     * names, or beginning with begin, or containing contain.
     */
    public boolean isMetroWiFi() {
        String ssid = getWiFiSSID();
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        TargetSSIDList list = SharedUtil.getInstance(mContext).getObject("sp_target_ssid", TargetSSIDList.class);
        if (list == null) {
            return false;
        }
        if (!TextUtils.isEmpty(list.getExact())) {
            for (String name : list.getExact().split(",")) {
                if (ssid.equals(name)) {
                    return true;
                }
            }
        }
        return (!TextUtils.isEmpty(list.getBegin()) && ssid.startsWith(list.getBegin()))
                || (!TextUtils.isEmpty(list.getContain()) && ssid.contains(list.getContain()));
    }

    /**
     * Whether Wi-Fi is joining a network (associating or authenticating).
     */
    public boolean isConnectingWiFi() {
        WifiInfo info = mWifiAdmin == null ? null : mWifiAdmin.getConnectWifi(mContext);
        return info != null && SupplicantState.isHandshakeState(info.getSupplicantState());
    }

    /**
     * One of the NETWORK_ states; 1, 3 and 9 are online.
     */
    public int getCurrNetworkState() {
        if (mContext == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            return NETWORK_MOBILE;
        }
        if (!isMetroWiFi()) {
            return NETWORK_WIFI;
        }
        return getWiFiSSID().equals(openFailedSSID) ? NETWORK_METRO_WIFI_CLOSED : NETWORK_METRO_WIFI;
    }

    /**
     * Opening the net failed on the current Wi-Fi.
     */
    public void openNetFailed() {
        openFailedSSID = getWiFiSSID();
    }

    /**
     * The device's own Wi-Fi MAC address, or "".
     */
    public String getMacAddress() {
        WifiInfo info = mWifiAdmin == null ? null : mWifiAdmin.getConnectWifi(mContext);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * The current access point and the ones in range, for /api/upapdata.
     */
    public JSONObject getWiFiListData() {
        JSONObject data = new JSONObject();
        try {
            WifiInfo info = mWifiAdmin.getConnectWifi(mContext);
            data.put("ssid", getWiFiSSID());
            data.put("bssid", mWifiAdmin.getBSSID());
            data.put("mac", getMacAddress());
            data.put("wlevel", info == null ? 0 : info.getRssi());
            JSONArray list = new JSONArray();
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            try {
                List<ScanResult> results = wifiManager.getScanResults();
                for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
                    JSONObject ap = new JSONObject();
                    ap.put("ssid", result.SSID);
                    ap.put("bssid", result.BSSID);
                    ap.put("wlevel", result.level);
                    ap.put("wfrequ", result.frequency);
                    list.put(ap);
                }
            } catch (SecurityException e) {
                // no location permission: the scan list stays empty
            }
            data.put("aplist", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Now on the server's clock (netconfig's c_systimestamp gives the offset), in ms.
     */
    public long getServerTime() {
        long diff = mContext == null ? 0 : SharedUtil.getInstance(mContext).getServerTime();
        return System.currentTimeMillis() + diff;
    }
}
